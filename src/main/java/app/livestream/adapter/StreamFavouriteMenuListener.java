/*
 * A click takes one of three paths, chosen by app type and sync flag. Stalker rows go to the
 * portal through the adapter while a progress dialog shows, and return without refreshing. With
 * sync on, the listener gets the row's key and category. Otherwise the row is added to or removed
 * from the local list. Both of the last two paths end with the shared refresh.
 */
package app.livestream.adapter;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.zalravik.extratvbox.model.LiveStreamsDBModel;
import com.zalravik.extratvbox.model.database.SharepreferenceDBHandler;

import java.util.ArrayList;

import app.favourites.AppConstants;
import app.favourites.PlayerUtils;
import app.resources.ResourceIds;

/**
 * The favourite popup of a row kept by stream id: add or remove it, as a long press would, then
 * refresh. Stalker rows refresh when the portal answers.
 */
public class StreamFavouriteMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final LiveStreamAdapter2 adapter;
    public final String streamId;
    public final LiveStreamsDBModel stream;
    public final String oneStreamId;
    public final LiveStreamAdapter2.StreamViewHolder holder;
    public final int position;
    public final ArrayList list;

    public StreamFavouriteMenuListener(LiveStreamAdapter2 adapter, String streamId, LiveStreamsDBModel stream, String oneStreamId,
                                       LiveStreamAdapter2.StreamViewHolder holder, int position, ArrayList list) {
        this.adapter = adapter;
        this.streamId = streamId;
        this.stream = stream;
        this.oneStreamId = oneStreamId;
        this.holder = holder;
        this.position = position;
        this.list = list;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any item other than add_favourite counts as a removal.
        boolean add = item.getItemId() == ResourceIds.add_favourite;
        if (SharepreferenceDBHandler.getCurrentAPPType(adapter.context).equals("stalker_api")) {
            PlayerUtils.showProgressDialog(adapter.context);
            adapter.pendingFavId = 0;
            // toInt turns a non-numeric stream id into 0, so such a row is sent to the portal as
            // id 0.
            if (add) adapter.addStalkerFavourite(PlayerUtils.toInt(streamId), holder);
            else adapter.removeStalkerFavourite(PlayerUtils.toInt(streamId), holder);
            // Returns before the refresh below, and leaves the dialog shown above open.
            return true;
        }
        if (AppConstants.FAVOURITES_SYNC_ENABLED) {
            // Unlike the Stalker check above, this match ignores case. So "ONESTREAM_API" also
            // keys the row by its OneStream id; every other type uses the stream id.
            String key = SharepreferenceDBHandler.getCurrentAPPType(adapter.context).equalsIgnoreCase("onestream_api") ? oneStreamId : streamId;
            // Only a mode of "radio_streams", in any letter case, goes to the radio favourites.
            // Every other mode goes to live. On this path the add flag plays no part.
            if (adapter.mode.equalsIgnoreCase("radio_streams")) {
                adapter.listener.updateRadioFavourite(adapter.context, key, stream.getCategoryId());
            } else {
                adapter.listener.updateLiveFavourite(adapter.context, key, stream.getCategoryId());
            }
        } else if (add) {
            adapter.addLiveFavourite(holder, position, list);
        } else {
            adapter.removeLiveFavourite(holder, position, list);
        }
        M3uFavouriteMenuListener.refresh(adapter);
        return true;
    }
}
