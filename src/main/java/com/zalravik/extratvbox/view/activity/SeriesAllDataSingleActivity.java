/*
 * Lists series on a screen that keeps favourites in step. onCreate copies the stored series for
 * the current app type into SeriesAllCategoriesSingleton, starts a FavouritesManager on a
 * DataBaseViewModel, builds a SeriesAdapter from the list-type and position extras, and reloads
 * favourites whenever the view model publishes. Loaded favourites come back through
 * onSeriesLoaded, which refreshes the adapter. The show and hide helpers switch the screen between
 * the list and a message view.
 */
package com.zalravik.extratvbox.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravik.extratvbox.model.DataBaseViewModel;
import com.zalravik.extratvbox.model.SeriesAllCategoriesSingleton;
import com.zalravik.extratvbox.model.callback.SeriesDBModel;
import com.zalravik.extratvbox.model.database.LiveStreamDBHandler;
import com.zalravik.extratvbox.model.database.SharepreferenceDBHandler;

import app.favourites.FavouritesManager;
import app.livestream.adapter.SeriesAdapter;
import app.resources.LayoutRes;
import app.resources.ResourceIds;
import app.resources.StringRes;
import base.BaseActivity;

/**
 * The stored series, or the episodes left unfinished ("continue_watching"), with a name filter.
 */
public class SeriesAllDataSingleActivity extends BaseActivity implements FavouritesManager.FavouritesListener {
    /**
     * Intent extra keys: the list type passed to the adapter (null becomes "") and the selected
     * row, which is -1 when absent.
     */
    public static final String EXTRA_LIST_TYPE = "list_type";
    public static final String EXTRA_SELECTED_POSITION = "selected_position";

    public SeriesAdapter adapter;
    public FavouritesManager favouritesManager;
    public RecyclerView listView;
    public TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityAllData);
        listView = findViewById(ResourceIds.listView);
        messageView = findViewById(ResourceIds.messageText);
        String listType = getIntent().getStringExtra(EXTRA_LIST_TYPE);

        // The handler is closed when the block ends. The series list is in the singleton before
        // favourites load, and updateStalkerFavourite walks that same list.
        try (LiveStreamDBHandler db = new LiveStreamDBHandler(this)) {
            SeriesAllCategoriesSingleton.getInstance().setSeriesList(db.getSeriesStreams(SharepreferenceDBHandler.getCurrentAPPType(this)));
        }
        DataBaseViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(DataBaseViewModel.class);
        favouritesManager = new FavouritesManager();
        favouritesManager.initialize(viewModel, 2);
        favouritesManager.loadFavourites(this, this);

        adapter = new SeriesAdapter(this, listType == null ? "" : listType, getIntent().getIntExtra(EXTRA_SELECTED_POSITION, -1));
        adapter.setFavouritesManager(favouritesManager);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        // Every value the view model publishes triggers a full favourites reload; the published
        // model itself is ignored.
        viewModel.getData().observe(this, model -> onFavouriteChanged());

        filterBySearchText(adapter);
    }

    /** Keeps the portal's favourite state ("add" or "remove") on the stored series row. */
    public void updateStalkerFavourite(int seriesId, String action) {
        // Only the exact string "add" gives 1. "remove" or any other text gives 0, and a null
        // action throws before anything changes.
        int fav = action.equals("add") ? 1 : 0;
        // Every row with a matching id is set, so duplicate ids all change; the same value is then
        // written to the database.
        for (SeriesDBModel series : SeriesAllCategoriesSingleton.getInstance().getSeriesList()) {
            if (series.getseriesID() == seriesId) series.setFav(fav);
        }
        try (LiveStreamDBHandler db = new LiveStreamDBHandler(this)) {
            db.updateSeriesFav(seriesId, fav);
        }
    }

    /**
     * Used when no favourites are left: the list is hidden and the no-favourites text is shown in
     * its place.
     */
    public void showNoFavourites() {
        hideSeriesList();
        showNoRecordMessage(getString(StringRes.no_favourites));
    }

    /** A favourite changed: reload the favourites and show them. */
    public void onFavouriteChanged() {
        favouritesManager.loadFavourites(this, this);
    }

    public void hideSeriesList() {
        listView.setVisibility(View.GONE);
    }

    public void showNoRecordMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    public void hideNoRecordMessage() {
        messageView.setVisibility(View.GONE);
    }

    public void showSeriesList() {
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSeriesLoaded() {
        // The first load comes before the adapter exists.
        if (adapter == null) return;
        adapter.refreshFavouriteList();
        adapter.notifyDataSetChanged();
    }

    /**
     * Only series favourites matter here, so the other load callbacks do nothing.
     */
    @Override
    public void onVodLoaded() {
    }

    @Override
    public void onLiveLoaded() {
    }

    @Override
    public void onRadioLoaded() {
    }
}
