package app.cast;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import org.json.JSONObject;

/**
 * Sends streams to the connected Cast receiver.
 */
public class CastLauncher {

    /** Loads a live stream with its metadata on the receiver, from the main thread's handler. */
    public static void loadRemoteMedia(Handler handler, RemoteMediaClient client, String url, MediaMetadata metadata, Context context) {
        // Only the load is posted to the handler; the media info is built on the calling thread.
        MediaInfo mediaInfo = new MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setContentType("videos/mp4")
                .setMetadata(metadata)
                .build();
        // Autoplays from position 0.
        handler.post(() -> client.load(mediaInfo, true, 0));
    }

    /** The media of a video: title, subtitle, studio and images as metadata, and its URL. */
    public static MediaInfo buildMediaInfo(String title, String subtitle, String studio, int duration, String url,
                                           String mimeType, String imageUrl, String bigImageUrl, JSONObject customData) {
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(MediaMetadata.KEY_TITLE, title);
        metadata.putString(MediaMetadata.KEY_SUBTITLE, subtitle);
        metadata.putString(MediaMetadata.KEY_STUDIO, studio);
        // Images go on in this order, so imageUrl is index 0 and bigImageUrl index 1. A null or
        // empty one is skipped, which moves the other to index 0.
        for (String image : new String[]{imageUrl, bigImageUrl}) {
            if (image != null && !image.isEmpty()) metadata.addImage(new WebImage(Uri.parse(image)));
        }
        // Buffered with the given duration, unlike the live load above.
        return new MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(mimeType)
                .setMetadata(metadata)
                .setStreamDuration(duration)
                .build();
    }

    /** Plays the media on the session's receiver from the position. */
    public static void loadRemoteMedia(int position, boolean autoPlay, MediaInfo mediaInfo, CastSession session, Context context) {
        // Plays at once only when autoPlay is set, starting from position.
        session.getRemoteMediaClient().load(mediaInfo, autoPlay, position);
    }
}
