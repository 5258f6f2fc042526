package app.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zalravik.extratvbox.model.callback.StalkerLiveFavIdsCallback;
import com.zalravik.extratvbox.model.callback.StalkerSetLiveFavCallback;
import com.zalravik.extratvbox.model.database.SharepreferenceDBHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.livestream.adapter.LiveStreamAdapter2;
import app.stalker.StalkerCallback;

/**
 * Talks to the Stalker portal at the stored server address. Requests run off the main thread;
 * their answers reach the callback on it.
 */
public class StalkerPresenter {
    /**
     * Cached pool: a thread per waiting request, reused when idle, and shared by every presenter
     * in this package.
     */
    static final ExecutorService network = Executors.newCachedThreadPool();
    /**
     * Every answer is posted here, so callbacks run on the main thread.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final StalkerCallback callback;
    private final Context context;

    public StalkerPresenter(StalkerCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /** The portal's load.php URL for a type and action with the given query text appended. */
    static String portalUrl(Context context, String type, String action, String query) {
        // query must be empty or start with &, such as "&video_id=7". JsHttpRequest=1-xml always
        // comes last.
        return SharepreferenceDBHandler.getServerUrl(context) + "/stalker_portal/server/load.php?type=" + type
                + "&action=" + action + query + "&JsHttpRequest=1-xml";
    }

    static String encode(String value) {
        // UTF-8 form encoding, so "a b" becomes "a+b". This Charset overload needs Java 10 or
        // Android API 33.
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /** A GET with the optional token and MAC address; an answer other than 200 throws. */
    static String get(String url, String macAddress, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Each header is left out when its value is null.
            if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
            // The MAC is encoded, so a ':' goes out as %3A.
            if (macAddress != null) connection.setRequestProperty("Cookie", "mac=" + encode(macAddress));
            // Any other success code, such as 204, throws too.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // getResponseCode has already sent the request. The body is read in full as UTF-8.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return body.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            // Runs on every path, including the thrown status.
            connection.disconnect();
        }
    }

    /**
     * Sends the whole list of favourite channel ids (comma separated) that the portal is to keep.
     */
    public void setLiveFavourite(String macAddress, String token, LiveStreamAdapter2.StreamViewHolder holder,
                                 String ids, String action, String url) {
        // ids replaces the portal's list, so a removal sends the ids that remain: "3,7" after
        // dropping 5 from "3,5,7".
        String request = portalUrl(context, "itv", "set_fav", "&fav_ch=" + encode(ids));
        network.execute(() -> {
            try {
                StalkerSetLiveFavCallback result = new Gson().fromJson(get(request, macAddress, token), StalkerSetLiveFavCallback.class);
                // action and url are passed back unchanged for the answer handler.
                mainHandler.post(() -> callback.onLiveFavouriteSet(result, holder, action, url));
            } catch (Exception e) {
                // Any failure reaches onErrorMessage, as "null" when the exception has no message.
                mainHandler.post(() -> callback.onErrorMessage(String.valueOf(e.getMessage())));
            }
        });
    }

    /** Asks the portal for the ids of its favourite channels. */
    public void getLiveFavIds(String macAddress, String token) {
        String request = portalUrl(context, "itv", "get_fav_ids", "");
        network.execute(() -> {
            try {
                StalkerLiveFavIdsCallback result = new Gson().fromJson(get(request, macAddress, token), StalkerLiveFavIdsCallback.class);
                mainHandler.post(() -> callback.onLiveFavIdsLoaded(result));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onErrorMessage(String.valueOf(e.getMessage())));
            }
        });
    }
}
