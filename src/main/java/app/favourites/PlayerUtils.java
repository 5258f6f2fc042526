package app.favourites;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.resources.StringRes;

import com.zalravik.extratvbox.model.LiveStreamsDBModel;
import com.zalravik.extratvbox.model.VodAllCategoriesSingleton;
import com.zalravik.extratvbox.model.database.SharepreferenceDBHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers the screens share: clock texts, window options, stream URLs, the progress dialog and
 * the start of playback. The video renderer is not part of the app: playback hands the stream URL
 * to the device's player with a view intent.
 */
public class PlayerUtils {
    /**
     * One dialog at a time, held statically; showing a new one dismisses the old one first.
     */
    private static ProgressDialog progressDialog;

    /** Today's date, shown on the status line beside the clock. */
    public static String getStatusText(Context context) {
        // Follows the device locale, such as "Saturday, 12 December 2026" in English.
        return new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault()).format(new Date());
    }

    /**
     * Turns a Date.toString() value, such as "Sat Dec 12 04:53:06 UTC 2026", into the clock text
     * "04:53:06". A value in another form is returned as it is.
     */
    public static String formatTime(String dateText) {
        try {
            // Parsed with Locale.US because Date.toString() writes English day and month names
            // whatever the device locale.
            Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(dateText);
            // Formatted in the default time zone, so the clock shifts when the parsed zone differs
            // from it.
            return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(date);
        } catch (Exception e) {
            // Any failure, including a null text, gives back the input unchanged.
            return dateText;
        }
    }

    public static void onHelpRequested(Context context) {
        Toast.makeText(context, context.getString(StringRes.screenTypeHelp), Toast.LENGTH_LONG).show();
    }

    /** Keeps the screen on while a screen of the app is shown. */
    public static void applyWindowFlags(Context context) {
        // A context that is not an Activity, such as the application, is left alone.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Hides the system bars, as the screens do when they gain focus. */
    public static void applyScreenOptions(Context context) {
        // With IMMERSIVE_STICKY a swipe shows the bars for a while, and they hide again by
        // themselves.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * The panel's URL of a stream, from the stored server, username and password:
     * server/type/username/password/streamId.extension, such as http://host:8080/live/u/p/11.m3u8.
     */
    public static String buildStreamUrl(Context context, int streamId, String extension, String type) {
        // A missing username or password leaves an empty segment, such as host/live///11.m3u8.
        SharedPreferences login = context.getSharedPreferences(SharepreferenceDBHandler.PREFS, Context.MODE_PRIVATE);
        return SharepreferenceDBHandler.getServerUrl(context) + "/" + type + "/" + login.getString("username", "") + "/"
                + login.getString("password", "") + "/" + streamId + "." + extension;
    }

    /** The number a text holds, or 0 when it holds none. */
    public static int toInt(String value) {
        // Null, blank, padded or out-of-range text all give 0.
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void showProgressDialog(Context context) {
        // Dismisses any earlier dialog, so only one is ever shown.
        hideProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(StringRes.please_wait));
        // Not cancelable, so only hideProgressDialog removes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        // Cleared even when not showing, so no old dialog or its context is kept.
        progressDialog = null;
    }

    /**
     * Plays a live or radio channel: the given URL, or else by the app type the row at the
     * position of the shared live list (its URL for m3u, the preferred format's URL in its JSON
     * for onestream_api, the link in its cmd for stalker_api) or the panel's URL of the stream id.
     */
    public static void startPlayer(Context context, String playerName, int streamId, String streamType, int position,
                                   String cmd, String epgChannelId, String title, String categoryId, String streamUrl,
                                   String sourceTag) {
        String url = streamUrl;
        // An empty given URL counts as none.
        if (url == null || url.isEmpty()) {
            String appType = SharepreferenceDBHandler.getCurrentAPPType(context);
            if (appType.equals("m3u") || appType.equals("onestream_api") || appType.equals("stalker_api")) {
                // position must be a valid index of the shared live list. Another index plays a
                // different row or throws.
                url = liveStreamUrl(context, VodAllCategoriesSingleton.getInstance().getLiveList().get(position));
            } else {
                // Other app types use the panel's live URL with m3u8, such as
                // server/live/u/p/11.m3u8.
                url = buildStreamUrl(context, streamId, "m3u8", "live");
            }
        }
        // Playback leaves the app here. The system picks the app that opens the URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The URL a live or radio row plays by the app type: the preferred format's URL in its JSON
     * for onestream_api, the link in its cmd for stalker_api, else its stored URL.
     */
    public static String liveStreamUrl(Context context, LiveStreamsDBModel row) {
        String appType = SharepreferenceDBHandler.getCurrentAPPType(context);
        if (appType.equals("onestream_api")) return preferredFormatUrl(context, row.getUrl());
        if (appType.equals("stalker_api")) return row.getCmd().substring(row.getCmd().indexOf(' ') + 1).trim();
        return row.getUrl();
    }

    /**
     * The URL of the "allowedFormat" preference (".ts" or ".m3u8") in a OneStream row's JSON of
     * URLs by format, else the first one it has; a row that holds a plain URL gives that URL.
     */
    static String preferredFormatUrl(Context context, String urls) {
        try {
            JSONObject byFormat = new JSONObject(urls);
            // All dots are removed, so a stored ".m3u8" looks up the key "m3u8".
            String format = context.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE).getString("allowedFormat", "").replace(".", "");
            // Falls back to the first key the JSON object iterates.
            return byFormat.getString(byFormat.has(format) ? format : byFormat.keys().next());
        } catch (JSONException e) {
            // Text that is not a JSON object, such as a plain URL, is returned unchanged.
            return urls;
        }
    }

    /**
     * Plays an episode: the given URL (m3u and OneStream rows), or else the panel's URL of the
     * episode id with its container extension.
     */
    public static void startPlayer(Context context, String playerName, int episodeId, String type, String containerExtension,
                                   String elapsed, String title, String episodeTitle, String streamUrl, String seasonId,
                                   String sourceTag) {
        // Same rule as the channel player: an empty given URL counts as none. type becomes the
        // path segment before the credentials.
        String url = streamUrl != null && !streamUrl.isEmpty() ? streamUrl
                : buildStreamUrl(context, episodeId, containerExtension, type);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
