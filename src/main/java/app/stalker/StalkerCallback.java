/*
 * StalkerPresenter calls onLiveFavouriteSet after an itv set_fav, onLiveFavIdsLoaded after
 * get_fav_ids, and onErrorMessage when either fails. It always calls them on the main thread
 * through its handler. Several methods take only a message text and differ by name alone.
 */
package app.stalker;

import app.channel.ChannelEntry;
import app.entry.StalkerEntry;
import app.livestream.adapter.LiveStreamAdapter2;

import com.zalravik.extratvbox.model.callback.StalkerGetAdCallback;
import com.zalravik.extratvbox.model.callback.StalkerGetAllChannelsCallback;
import com.zalravik.extratvbox.model.callback.StalkerGetGenresCallback;
import com.zalravik.extratvbox.model.callback.StalkerGetSeriesCategoriesCallback;
import com.zalravik.extratvbox.model.callback.StalkerGetVODByCatCallback;
import com.zalravik.extratvbox.model.callback.StalkerGetVodCategoriesCallback;
import com.zalravik.extratvbox.model.callback.StalkerLiveFavIdsCallback;
import com.zalravik.extratvbox.model.callback.StalkerProfilesCallback;
import com.zalravik.extratvbox.model.callback.StalkerSetLiveFavCallback;
import com.zalravik.extratvbox.model.callback.StalkerTokenCallback;

/**
 * Hears the Stalker portal's answers.
 */
public interface StalkerCallback {
    void onChannelFavouriteSet(StalkerSetLiveFavCallback result, ChannelEntry channel, int position);

    void onGenresLoaded(StalkerGetGenresCallback result);

    void onChannelSelected(ChannelEntry channel, int position);

    void onCastCallback(StalkerGetVODByCatCallback result);

    void onTokenLoaded(StalkerTokenCallback result);

    void onItemSelected(StalkerEntry genre, int position);

    /**
     * StalkerPresenter passes String.valueOf of the exception message. A non-200 answer therefore
     * arrives as text such as "HTTP 404", and a message-less exception as "null".
     */
    void onErrorMessage(String message);

    void onHint(String message);

    void onAllChannelsLoaded(StalkerGetAllChannelsCallback result);

    void onVodCategoriesLoaded(StalkerGetVodCategoriesCallback result);

    /** The portal's answer to setLiveFavourite; action is "added" or "removed". */
    void onLiveFavouriteSet(StalkerSetLiveFavCallback result, LiveStreamAdapter2.StreamViewHolder holder, String action, String url);

    void onLiveFavouriteItem(StalkerSetLiveFavCallback result, StalkerEntry genre, int position);

    void onAdLoaded(StalkerGetAdCallback result, int position);

    void onLoadError(String message);

    void onWarning(String message);

    void onNotice(String message);

    void onDebugMessage(String message);

    void onSeriesCategoriesLoaded(StalkerGetSeriesCategoriesCallback result);

    /**
     * setLiveFavourite sends the whole comma-separated list the portal is to keep, so these ids
     * are the base from which an add or remove is built.
     */
    void onLiveFavIdsLoaded(StalkerLiveFavIdsCallback result);

    void onProgress(String message);

    void onProfilesLoaded(StalkerProfilesCallback result);

    void onInfo(String message);
}
