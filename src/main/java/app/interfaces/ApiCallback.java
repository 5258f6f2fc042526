/*
 * SeriesRequestClient and StalkerFavouritePresenter call these methods on the main thread. They
 * run the request on a pool thread and post the result through a main-looper handler. Each request
 * gets either its response method or its failure method, never both.
 */
package app.interfaces;

import com.google.gson.JsonElement;
import com.zalravik.extratvbox.model.callback.StalkerGetAdCallback;
import com.zalravik.extratvbox.model.callback.StalkerLiveFavIdsCallback;
import com.zalravik.extratvbox.model.callback.StalkerProfilesCallback;
import com.zalravik.extratvbox.model.callback.StalkerSetLiveFavCallback;
import com.zalravik.extratvbox.model.callback.StalkerTokenCallback;

import app.entry.StalkerEntry;
import app.livestream.adapter.SeriesAdapter;
import app.stalker.StalkerCallback;

/**
 * Hears the panel's and the portal's answers: series info, favourites, tokens and profiles. Every
 * panel request ends with onRequestFinished.
 */
public interface ApiCallback {
    void seriesInfoResponse(JsonElement body);

    void seriesEpisodesResponse(JsonElement body);

    /**
     * Used for both the player API and the OneStream series requests. The text is String.valueOf
     * of the exception message, so a message-less failure arrives as "null" and an HTTP error as
     * something like "HTTP 500".
     */
    void getSeriesInfoFailed(String message);

    /**
     * Posted from the same worker after the success or failure post, so it always arrives last.
     * The favourite calls below are not followed by it.
     */
    void onRequestFinished();

    /**
     * holder and position are the values passed to addSeriesFavourite, returned unchanged so the
     * tapped row can be found again.
     */
    void addSeriesFavouriteResponse(StalkerSetLiveFavCallback body, SeriesAdapter.SeriesViewHolder holder, int position);

    void addFavouriteFailed(String error);

    void removeSeriesFavouriteResponse(SeriesAdapter.SeriesViewHolder holder, int position);

    void removeFavouriteFailed(String body);

    void getFavouriteIdsResponse(StalkerGetAdCallback body, int position);

    void getFavouriteIdsFailed(String msg);

    void onAddLiveFavourite(StalkerSetLiveFavCallback body, StalkerCallback iBase, int position);

    void onRemoveLiveFavourite(StalkerCallback iBase, int position);

    void setVodFavouriteResponse(StalkerSetLiveFavCallback body, StalkerEntry item, String stalkerVodType, String favAction);

    void getLiveFavIdsResponse(StalkerLiveFavIdsCallback body);

    void getTokenResponse(StalkerTokenCallback body);

    void getTokenFailed(String body);

    void getProfilesResponse(StalkerProfilesCallback body);
}
