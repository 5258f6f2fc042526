/*
 * Clicking a popup item either hands the row's URL to the adapter's listener, when favourites
 * sync, or adds or removes the row in the given local list. Refresh then marks the adapter's data
 * as changed and notifies a LiveAllDataSingleActivity host. The fields hold what the row had when
 * the popup was built.
 */
package app.livestream.adapter;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.zalravik.extratvbox.view.activity.LiveAllDataSingleActivity;

import java.util.ArrayList;

import app.favourites.AppConstants;
import app.resources.ResourceIds;

/**
 * The favourite popup of an M3U row: add or remove it, as a long press would, then refresh.
 */
public class M3uFavouriteMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final LiveStreamAdapter2 adapter;
    public final String url;
    public final LiveStreamAdapter2.StreamViewHolder holder;
    public final int position;
    public final ArrayList list;

    public M3uFavouriteMenuListener(LiveStreamAdapter2 adapter, String url, LiveStreamAdapter2.StreamViewHolder holder,
                                    int position, ArrayList list) {
        this.adapter = adapter;
        this.url = url;
        this.holder = holder;
        this.position = position;
        this.list = list;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // With sync on, the item id is never read: the listener gets the URL under the "m3u" tag
        // whichever item was chosen.
        if (AppConstants.FAVOURITES_SYNC_ENABLED) {
            adapter.listener.updateLiveFavourite(adapter.context, url, "m3u");
        } else if (item.getItemId() == ResourceIds.add_favourite) {
            adapter.addM3uFavourite(holder, position, list);
        } else {
            adapter.removeM3uFavourite(holder, position, list);
        }
        refresh(adapter);
        return true;
    }

    /**
     * Package-level so StreamFavouriteMenuListener can share it. Here it runs after both the sync
     * and the local paths.
     */
    static void refresh(LiveStreamAdapter2 adapter) {
        adapter.dataChanged = true;
        if (adapter.context instanceof LiveAllDataSingleActivity) {
            ((LiveAllDataSingleActivity) adapter.context).onFavouriteChanged();
        }
    }
}
