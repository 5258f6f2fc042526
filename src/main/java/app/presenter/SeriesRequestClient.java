/*
 * Both public methods build a URL from the stored server address and pass it to request. Request
 * runs on StalkerPresenter's pool and parses the body as JSON. The parsed tree goes to the
 * method's own callback. Any failure, including a non-200 answer or a body that is not JSON, goes
 * to getSeriesInfoFailed. The player API call carries credentials in the query; the OneStream call
 * sends a bearer token.
 */
package app.presenter;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zalravik.extratvbox.model.database.SharepreferenceDBHandler;

import java.util.function.Consumer;

import app.interfaces.ApiCallback;

/**
 * Asks the panel at the stored server address for a series' seasons and episodes.
 */
public class SeriesRequestClient {
    private final Context context;
    private final ApiCallback callback;

    public SeriesRequestClient(Context context, ApiCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** The player API's series info, answered through seriesInfoResponse. */
    public void getSeriesInfo(String username, String password, String seriesId) {
        // Each value is URL-encoded so characters such as & or spaces in a password cannot break
        // the query string.
        request(SharepreferenceDBHandler.getServerUrl(context) + "/player_api.php?username=" + StalkerPresenter.encode(username)
                + "&password=" + StalkerPresenter.encode(password) + "&action=get_series_info&series_id="
                + StalkerPresenter.encode(seriesId), null, callback::seriesInfoResponse);
    }

    /** The OneStream API's series info, answered through seriesEpisodesResponse. */
    public void getOneStreamSeriesInfo(String seriesId, String token) {
        request(SharepreferenceDBHandler.getServerUrl(context) + "/api/series/info?series_id=" + StalkerPresenter.encode(seriesId),
                token, callback::seriesEpisodesResponse);
    }

    /**
     * answer runs on the main thread, and only once parsing has succeeded.
     */
    private void request(String url, String token, Consumer<JsonElement> answer) {
        StalkerPresenter.network.execute(() -> {
            try {
                // No MAC cookie is sent. For the player API the token is null, so no Authorization
                // header is set either.
                JsonElement body = JsonParser.parseString(StalkerPresenter.get(url, null, token));
                StalkerPresenter.mainHandler.post(() -> answer.accept(body));
            } catch (Exception e) {
                StalkerPresenter.mainHandler.post(() -> callback.getSeriesInfoFailed(String.valueOf(e.getMessage())));
            }
            // Sits outside the try so it is posted after both success and failure. Posts from one
            // thread run in order, so it reaches the callback after the answer.
            StalkerPresenter.mainHandler.post(callback::onRequestFinished);
        });
    }
}
