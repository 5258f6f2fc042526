/*
 * Turns a search text into a list of live channels. onCreate asks LiveStreamDBHandler for the live
 * rows whose names contain the search_text extra, copies each into an XMLTVProgrammePojo with a
 * URL from PlayerUtils, and gives the list to LiveStreamAdapter. Favourites are loaded and
 * observed only when sync is on, and each load copies the singleton's live favourites into the
 * adapter and rebinds the rows. selectChannel finds a row by URL for m3u or by stream id otherwise
 * and shows its name and URL.
 */
package com.zalravik.extratvbox.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravik.extratvbox.model.DataBaseViewModel;
import com.zalravik.extratvbox.model.LiveStreamsDBModel;
import com.zalravik.extratvbox.model.VodAllCategoriesSingleton;
import com.zalravik.extratvbox.model.database.LiveStreamDBHandler;
import com.zalravik.extratvbox.model.database.SharepreferenceDBHandler;
import com.zalravik.extratvbox.model.pojo.XMLTVProgrammePojo;

import java.util.ArrayList;

import app.favourites.AppConstants;
import app.favourites.FavouritesManager;
import app.favourites.PlayerUtils;
import app.livestream.adapter.LiveStreamAdapter;
import app.resources.LayoutRes;
import app.resources.ResourceIds;
import base.BaseActivity;

/**
 * Search results: the live channels whose names contain the search text, as programme rows. The
 * selected channel's name and stream URL are shown where its video would play.
 */
public class SearchActivity extends BaseActivity implements FavouritesManager.FavouritesListener {
    public static final String EXTRA_SEARCH_TEXT = "search_text";

    public ArrayList<XMLTVProgrammePojo> programmes = new ArrayList<>();
    public LiveStreamAdapter adapter;
    public FavouritesManager favouritesManager;
    public TextView channelNameView, channelUrlView;
    /**
     * Passed to the adapter at construction. setSelectedPosition updates only this field
     * afterwards.
     */
    public int selectedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activitySearch);
        channelNameView = findViewById(ResourceIds.selectedChannelName);
        channelUrlView = findViewById(ResourceIds.selectedChannelUrl);

        String text = getIntent().getStringExtra(EXTRA_SEARCH_TEXT);
        String appType = SharepreferenceDBHandler.getCurrentAPPType(this);
        try (LiveStreamDBHandler db = new LiveStreamDBHandler(this)) {
            // A missing extra becomes "", which the LIKE filter turns into every stored live row.
            for (LiveStreamsDBModel stream : db.getLiveStreams(appType, "live", text == null ? "" : text)) {
                XMLTVProgrammePojo programme = new XMLTVProgrammePojo();
                programme.setLiveNum(stream.getNum());
                programme.setLiveName(stream.getName());
                // Uses the id that selectChannel compares for the same app type, so a selection
                // can find its row.
                programme.setLiveStreamID(appType.equals("onestream_api") ? stream.getStreamIdOneStream() : stream.getStreamId());
                programme.setLiveLogo(stream.getStreamIcon());
                programme.setUrl(PlayerUtils.liveStreamUrl(this, stream));
                programme.setLiveCategoryId(stream.getCategoryId());
                programmes.add(programme);
            }
        }

        adapter = new LiveStreamAdapter(this, programmes, selectedPosition);
        favouritesManager = new FavouritesManager();
        adapter.setFavouriteListener(favouritesManager);
        // With sync off, this screen starts no favourites load and observes nothing, so
        // onLiveLoaded is not triggered from here.
        if (AppConstants.FAVOURITES_SYNC_ENABLED) {
            DataBaseViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                    .get(DataBaseViewModel.class);
            viewModel.getData().observe(this, model -> favouritesManager.loadFavourites(this, this));
            favouritesManager.initialize(viewModel, 1);
            favouritesManager.loadFavourites(this, this);
        }

        RecyclerView list = findViewById(ResourceIds.searchResults);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /** Selects the channel with this URL (m3u) or stream id (other app types). */
    public void selectChannel(String id) {
        boolean byUrl = SharepreferenceDBHandler.getCurrentAPPType(this).equals("m3u");
        for (XMLTVProgrammePojo programme : programmes) {
            // The first matching row wins, and an id with no match leaves both views unchanged.
            if (id.equals(byUrl ? programme.getUrl() : programme.getLiveStreamID())) {
                channelNameView.setText(programme.getLiveName());
                String url = programme.getUrl();
                // A null or empty URL falls back to a built one. For example, id "15" gives
                // buildStreamUrl(this, 15, "m3u8", "live"), with toInt turning the id into a
                // number.
                channelUrlView.setText(url != null && !url.isEmpty() ? url
                        : PlayerUtils.buildStreamUrl(this, PlayerUtils.toInt(id), "m3u8", "live"));
                return;
            }
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public void onLiveLoaded() {
        // Only live favourites matter here, because the search lists live channels only.
        adapter.savedStreams = VodAllCategoriesSingleton.getInstance().getLiveFavList();
        // Rebinding the rows in place keeps the focused row attached, so the bind restores its focus.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    @Override
    public void onSeriesLoaded() {
    }

    @Override
    public void onVodLoaded() {
    }

    @Override
    public void onRadioLoaded() {
    }
}
