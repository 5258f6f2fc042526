/*
 * Lists the live or radio channels chosen by the mode extra, either for a category or, for "-6",
 * from the favourites list held in VodAllCategoriesSingleton. onCreate reads the extras, starts a
 * FavouritesManager for the mode, builds the rows from the favourites or from LiveStreamDBHandler,
 * publishes them as the singleton's live list, and only then creates the adapter. Favourite
 * changes come back through the view model observer and the FavouritesListener callbacks into
 * favouritesLoaded. With sync off, that method rebuilds the local favourites from the stored
 * tables before the adapter refreshes. For an ordinary category the rows are every stored stream
 * of the mode, and categoryId reaches only the adapter.
 */
package com.zalravik.extratvbox.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravik.extratvbox.model.DataBaseViewModel;
import com.zalravik.extratvbox.model.FavouriteDBModel;
import com.zalravik.extratvbox.model.LiveStreamsDBModel;
import com.zalravik.extratvbox.model.VodAllCategoriesSingleton;
import com.zalravik.extratvbox.model.database.DatabaseHandler;
import com.zalravik.extratvbox.model.database.LiveStreamDBHandler;
import com.zalravik.extratvbox.model.database.SharepreferenceDBHandler;

import java.util.ArrayList;

import app.favourites.AppConstants;
import app.favourites.FavouritesManager;
import app.livestream.adapter.LiveStreamAdapter2;
import app.resources.LayoutRes;
import app.resources.ResourceIds;
import app.resources.StringRes;
import base.BaseActivity;

/**
 * The live or radio channels of a category ("-6" is the favourites), with a name filter.
 */
public class LiveAllDataSingleActivity extends BaseActivity implements FavouritesManager.FavouritesListener {
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_CATEGORY_ID = "category_id";
    public static final String EXTRA_LIST_TYPE = "list_type";
    public static final String FAVOURITES_CATEGORY = "-6";

    public String mode, categoryId, listType;
    public LiveStreamAdapter2 adapter;
    public FavouritesManager favouritesManager;
    public RecyclerView listView;
    public TextView messageView;

    /**
     * Returns the fallback for a missing extra, so mode, categoryId and listType are never null
     * and the equals calls on them cannot throw.
     */
    private String extra(String name, String fallback) {
        String value = getIntent().getStringExtra(name);
        return value == null ? fallback : value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityAllData);
        mode = extra(EXTRA_MODE, "live");
        categoryId = extra(EXTRA_CATEGORY_ID, "0");
        listType = extra(EXTRA_LIST_TYPE, "");
        listView = findViewById(ResourceIds.listView);
        messageView = findViewById(ResourceIds.messageText);

        DataBaseViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(DataBaseViewModel.class);
        favouritesManager = new FavouritesManager();
        favouritesManager.initialize(viewModel, mode.equals("radio_streams") ? 5 : 1);
        favouritesManager.loadFavourites(this, this);

        ArrayList<LiveStreamsDBModel> rows;
        if (categoryId.equals(FAVOURITES_CATEGORY)) {
            // With sync off, the singleton's list is first rebuilt from the local tables. With
            // sync on, it is used as the synced load left it, and null becomes an empty list
            // below.
            if (!AppConstants.FAVOURITES_SYNC_ENABLED) loadLocalFavourites();
            // Any mode other than "live" reads the radio list, the same split loadLocalFavourites
            // uses when it writes.
            ArrayList<LiveStreamsDBModel> favourites = mode.equals("live")
                    ? VodAllCategoriesSingleton.getInstance().getLiveFavList()
                    : VodAllCategoriesSingleton.getInstance().getRadioFavList();
            // A new list, so adding to or removing from the singleton's favourites list later does
            // not change the rows shown here.
            rows = favourites == null ? new ArrayList<>() : new ArrayList<>(favourites);
        } else {
            // The helper is closed by try-with-resources. The name filter is empty, so every
            // stored row of the mode is read.
            try (LiveStreamDBHandler db = new LiveStreamDBHandler(this)) {
                rows = db.getLiveStreams(SharepreferenceDBHandler.getCurrentAPPType(this), mode, "");
            }
        }
        VodAllCategoriesSingleton.getInstance().setLiveList(rows);

        adapter = new LiveStreamAdapter2(this, listType, getClass().getSimpleName(), categoryId, mode);
        adapter.setListener(favouritesManager);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        // Each value the view model posts reloads the favourites. observe also delivers an
        // already-set value once the activity is active.
        viewModel.getData().observe(this, model -> onFavouriteChanged());
        if (SharepreferenceDBHandler.getCurrentAPPType(this).equals("stalker_api")) {
            // Only the Stalker portal asks for its favourite ids, using the saved MAC address and
            // token.
            adapter.stalkerPresenter.getLiveFavIds(SharepreferenceDBHandler.getLoggedInMacAddress(this),
                    SharepreferenceDBHandler.getStalkerToken(this));
        }

        filterBySearchText(adapter);
    }

    /** The favourites changed: reload them and show them. */
    public void onFavouriteChanged() {
        favouritesManager.loadFavourites(this, this);
    }

    /** No favourites are left. */
    public void showNoFavourites() {
        hideChannelList();
        showNoRecordMessage(getString(StringRes.no_favourites));
    }

    public void hideChannelList() {
        listView.setVisibility(View.GONE);
    }

    public void showNoRecordMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    public void hideNoRecordMessage() {
        messageView.setVisibility(View.GONE);
    }

    public void showChannelList() {
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * With the synced store off, the favourites list of the mode holds the local favourites, each
     * as its stored row: the m3u favourites table for m3u, the favourites table otherwise.
     */
    private void loadLocalFavourites() {
        String appType = SharepreferenceDBHandler.getCurrentAPPType(this);
        int userId = SharepreferenceDBHandler.getUserID(this);
        ArrayList<LiveStreamsDBModel> rows = new ArrayList<>();
        try (LiveStreamDBHandler db = new LiveStreamDBHandler(this); DatabaseHandler favourites = new DatabaseHandler(this)) {
            if (appType.equals("m3u")) {
                rows = db.getM3UFavouriteRows(mode, userId);
            } else {
                // For OneStream the key is the favourite's OneStream id, otherwise its numeric
                // stream id as text. The mode filters the stream type and the timestamp is null.
                // Favourites whose stream is no longer stored are dropped.
                for (FavouriteDBModel favourite : favourites.getAllFavourites(mode, userId)) {
                    LiveStreamsDBModel row = db.getLiveStreamFavouriteRow(favourite.getCategoryID(), appType.equals("onestream_api")
                            ? favourite.getStreamIDOneStream() : String.valueOf(favourite.getStreamID()), null, mode);
                    if (row != null) rows.add(row);
                }
            }
        }
        if (mode.equals("live")) VodAllCategoriesSingleton.getInstance().setLiveFavList(rows);
        else VodAllCategoriesSingleton.getInstance().setRadioFavList(rows);
    }

    private void favouritesLoaded() {
        // The first load comes before the adapter exists.
        if (adapter == null) return;
        // Only the favourites screen rebuilds its rows. Other categories get just the favourite
        // reload and the redraw.
        if (categoryId.equals(FAVOURITES_CATEGORY)) {
            if (!AppConstants.FAVOURITES_SYNC_ENABLED) loadLocalFavourites();
            adapter.refreshFavouriteList();
        }
        adapter.reloadFavouriteList();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLiveLoaded() {
        // onLiveLoaded serves the live mode and onRadioLoaded every other mode, so each load event
        // reaches only the screen of its kind.
        if (mode.equals("live")) favouritesLoaded();
    }

    @Override
    public void onRadioLoaded() {
        if (!mode.equals("live")) favouritesLoaded();
    }

    @Override
    public void onSeriesLoaded() {
    }

    @Override
    public void onVodLoaded() {
    }
}
