/*
 * Each method builds a series-type load.php URL and runs a GET on StalkerPresenter's pool, sending
 * the MAC cookie and bearer token. It then posts exactly one success or one failure call to the
 * ApiCallback on the main thread. holder and position pass through untouched so the callback can
 * find the row. No onRequestFinished follows these calls.
 */
package app.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.zalravik.extratvbox.model.callback.StalkerGetAdCallback;
import com.zalravik.extratvbox.model.callback.StalkerSetLiveFavCallback;

import app.interfaces.ApiCallback;
import app.livestream.adapter.SeriesAdapter;

/**
 * Adds and removes series favourites on the Stalker portal and reads its favourite ids.
 */
public class StalkerFavouritePresenter {
    private final ApiCallback callback;
    private final Context context;

    public StalkerFavouritePresenter(ApiCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public void addSeriesFavourite(String macAddress, String token, SeriesAdapter.SeriesViewHolder holder, String seriesId, int position) {
        // For series id 42 this gives
        // server/stalker_portal/server/load.php?type=series&action=set_fav&video_id=42&JsHttpRequest=1-xml.
        String url = StalkerPresenter.portalUrl(context, "series", "set_fav", "&video_id=" + StalkerPresenter.encode(seriesId));
        StalkerPresenter.network.execute(() -> {
            try {
                // A body Gson cannot parse throws into the catch, so even a 200 answer can end in
                // addFavouriteFailed.
                StalkerSetLiveFavCallback body = new Gson().fromJson(StalkerPresenter.get(url, macAddress, token), StalkerSetLiveFavCallback.class);
                StalkerPresenter.mainHandler.post(() -> callback.addSeriesFavouriteResponse(body, holder, position));
            } catch (Exception e) {
                StalkerPresenter.mainHandler.post(() -> callback.addFavouriteFailed(String.valueOf(e.getMessage())));
            }
        });
    }

    public void removeSeriesFavourite(String macAddress, String token, SeriesAdapter.SeriesViewHolder holder, String seriesId, int position) {
        String url = StalkerPresenter.portalUrl(context, "series", "del_fav", "&video_id=" + StalkerPresenter.encode(seriesId));
        StalkerPresenter.network.execute(() -> {
            try {
                // The body is read but ignored: any 200 answer counts as a removal.
                StalkerPresenter.get(url, macAddress, token);
                StalkerPresenter.mainHandler.post(() -> callback.removeSeriesFavouriteResponse(holder, position));
            } catch (Exception e) {
                StalkerPresenter.mainHandler.post(() -> callback.removeFavouriteFailed(String.valueOf(e.getMessage())));
            }
        });
    }

    public void getFavouriteIds(String macAddress, String token, int position) {
        // An empty query leaves only type, action and the JsHttpRequest marker in the URL.
        String url = StalkerPresenter.portalUrl(context, "series", "get_fav_ids", "");
        StalkerPresenter.network.execute(() -> {
            try {
                StalkerGetAdCallback body = new Gson().fromJson(StalkerPresenter.get(url, macAddress, token), StalkerGetAdCallback.class);
                StalkerPresenter.mainHandler.post(() -> callback.getFavouriteIdsResponse(body, position));
            } catch (Exception e) {
                StalkerPresenter.mainHandler.post(() -> callback.getFavouriteIdsFailed(String.valueOf(e.getMessage())));
            }
        });
    }
}
