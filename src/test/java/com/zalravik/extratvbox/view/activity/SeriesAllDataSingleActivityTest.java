/*
 * Robolectric tests for SeriesAllDataSingleActivity, which shows either the series list or the
 * continue-watching list, chosen by an intent extra. The tests feed panel answers through a local
 * PortalServer and store continue-watching entries in SeriesAllCategoriesSingleton. They cover
 * rating display, opening detail, favourites in the id table, the m3u table, the synced store or
 * the Stalker server, and the episode fetch that runs before play. Playback goes to the internal
 * player, a chosen external player or a connected Cast session. Singletons, the Cast session and
 * the server outlive a test, so tearDown resets them.
 */
package com.zalravik.extratvbox.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.gson.JsonParser;
import com.zalravik.extratvbox.TestData;
import com.zalravik.extratvbox.miscelleneious.MyApplication;
import com.zalravik.extratvbox.model.EpisodesUsingSinglton;
import com.zalravik.extratvbox.model.SeriesAllCategoriesSingleton;
import com.zalravik.extratvbox.model.callback.GetEpisdoeDetailsCallback;
import com.zalravik.extratvbox.model.database.DatabaseHandler;
import com.zalravik.extratvbox.model.database.ExternalPlayerDataBase;
import com.zalravik.extratvbox.model.database.LiveStreamDBHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.favourites.AppConstants;
import app.livestream.adapter.SeriesAdapter;
import app.resources.ResourceIds;
import iptv.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SeriesAllDataSingleActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PortalServer server;

    /**
     * Builds the JSON for one episode in the panel's shape: title "E" + id, an mkv container and
     * 1800 seconds of duration. For example, episode("702", 1, 2) is season 1, episode 2.
     */
    private static String episode(String id, int season, int number) {
        return "{\"id\":\"" + id + "\",\"episode_num\":" + number + ",\"title\":\"E" + id + "\",\"container_extension\":\"mkv\","
                + "\"season\":" + season + ",\"direct_source\":\"\",\"added\":\"1\",\"custom_sid\":\"\",\"info\":{\"duration_secs\":\"1800\"}}";
    }

    /**
     * Builds the JSON for one season with id 10 + number, so season(2) gets id 12 and the name
     * "Season 2".
     */
    private static String season(int number) {
        return "{\"air_date\":\"2020\",\"episode_count\":2,\"id\":" + (10 + number) + ",\"name\":\"Season " + number
                + "\",\"overview\":\"\",\"season_number\":" + number + "}";
    }

    /** Seasons as an array and episodes keyed by season, as the panel answers. */
    static final String SERIES_SEVEN = "{\"seasons\":[" + season(1) + "," + season(2) + "],\"info\":{\"backdrop_path\":[]},"
            + "\"episodes\":{\"1\":[" + episode("701", 1, 1) + "," + episode("702", 1, 2) + "],\"2\":[" + episode("801", 2, 1) + "]}}";

    @After
    public void tearDown() {
        AppConstants.FAVOURITES_SYNC_ENABLED = false;
        // The shared CastContext lives on after the test, so its session is cleared to keep one
        // test's receiver out of the next.
        CastContext.getSharedInstance(context).getSessionManager().startSession(null);
        // The continue-watching list sits in a singleton, so entries added by continueWatching
        // would otherwise show up in later tests.
        SeriesAllCategoriesSingleton.getInstance().getContinueWatchingList().clear();
        // The server exists only in tests that called panelSeries, hence the null check.
        if (server != null) server.stop();
    }

    private SeriesAllDataSingleActivity open(String listType) {
        Intent intent = new Intent(context, SeriesAllDataSingleActivity.class).putExtra(SeriesAllDataSingleActivity.EXTRA_LIST_TYPE, listType);
        SeriesAllDataSingleActivity activity = Robolectric.buildActivity(SeriesAllDataSingleActivity.class, intent).setup().get();
        // Idling lets the list load and lay out before the caller reads rows.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView.ViewHolder row(SeriesAllDataSingleActivity activity, int position) {
        // Idling first applies pending adapter updates, such as the notifyItemChanged in the
        // empty-series test, before the view holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(ResourceIds.listView)).findViewHolderForAdapterPosition(position);
    }

    private void panelSeries(String appType) throws Exception {
        server = new PortalServer();
        // Logs in against the local server, so every panel URL the tests expect starts with
        // server.url().
        TestData.login(context, appType, server.url());
        // Series 7 is rated 7.6 and series 8 is rated 0, both in category 3. The tests expect them
        // as row 0 and row 1.
        TestData.insert(context, LiveStreamDBHandler.TABLE_SERIES_STREAMS, "series_id", 7, "name", "Series Seven", "rating", "7.6", "category_id", "3");
        TestData.insert(context, LiveStreamDBHandler.TABLE_SERIES_STREAMS, "series_id", 8, "name", "Other Show", "rating", "0", "category_id", "3");
    }

    private void continueWatching() {
        GetEpisdoeDetailsCallback episode = new GetEpisdoeDetailsCallback();
        episode.setSeriesId("7");
        episode.setId("702");
        episode.setSeriesName("Series Seven");
        episode.setTitle("E702");
        episode.setSeasonNumber(1);
        episode.setEpisodeNumber(2);
        // 90000 against 1800 gives the 5 percent progress asserted later if elapsed is read in
        // milliseconds and duration in seconds: 90 / 1800 = 0.05.
        episode.setElapsed_time("90000");
        episode.setDurationSec("1800");
        episode.setContainerExtension("mkv");
        episode.setCategoryId("3");
        episode.setMainSeriesImg("");
        episode.setLinks("");
        SeriesAllCategoriesSingleton.getInstance().getContinueWatchingList().add(episode);
        // A tap on this entry fetches series 7 from the panel, so the series info has to be on the
        // server before the test clicks.
        server.putSeriesInfo("7", SERIES_SEVEN);
    }

    /**
     * Searches the view tree depth first and returns the first ListView found, or null when there
     * is none.
     */
    private static ListView popupList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = popupList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void seriesRowsShowNameAndRoundedRatingAndOpenTheirDetail() throws Exception {
        panelSeries("xtream");
        SeriesAllDataSingleActivity activity = open("series");
        SeriesAdapter.SeriesViewHolder first = (SeriesAdapter.SeriesViewHolder) row(activity, 0);
        assertEquals("Series Seven", first.tvSeriesName.getText().toString());
        // A rating of 7.6 is shown rounded as "8".
        assertEquals("8", first.tvRating.getText().toString());
        // A zero rating hides the rating card entirely.
        assertEquals(View.GONE, ((SeriesAdapter.SeriesViewHolder) row(activity, 1)).ratingCard.getVisibility());

        first.cardView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeriesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("series_seriesID"));
        assertEquals("Series Seven", detail.getStringExtra("series_name"));
    }

    @Test
    public void m3uSeriesRowPlaysItsUrlAndTogglesTheM3uTable() {
        TestData.setPref(context, "currentAPPType", "m3u");
        TestData.importPlaylist(context);
        SeriesAllDataSingleActivity activity = open("series");
        SeriesAdapter.SeriesViewHolder show = (SeriesAdapter.SeriesViewHolder) row(activity, 0);
        show.rlSeries.performClick();
        // An m3u series row plays its playlist URL directly, with no detail screen in between.
        assertEquals("http://stream.example:8080/series/u/p/301.mkv", shadowOf(activity).getNextStartedActivity().getDataString());

        show.rlSeries.performLongClick();
        // A long click stores the m3u favourite by URL for user -1 in LiveStreamDBHandler, not in
        // the id-based table.
        assertEquals(1, new LiveStreamDBHandler(context).checkFavourite("http://stream.example:8080/series/u/p/301.mkv", -1).size());
        assertEquals(View.VISIBLE, show.ivFavourite.getVisibility());
    }

    @Test
    public void favouritesGoToTheIdTableOrTheSyncedStore() throws Exception {
        panelSeries("xtream");
        SeriesAllDataSingleActivity activity = open("series");
        ((SeriesAdapter.SeriesViewHolder) row(activity, 0)).cardView.performLongClick();
        // Without sync, the favourite lands in the id table under series id 7, category "3" and
        // user -1.
        assertEquals(1, new DatabaseHandler(context).checkFavourite(7, "3", "series", -1, null).size());

        AppConstants.FAVOURITES_SYNC_ENABLED = true;
        activity = open("series");
        ((SeriesAdapter.SeriesViewHolder) row(activity, 1)).ivSeriesImage.performLongClick();
        boolean[] stored = new boolean[1];
        // The assertion below only passes if this callback has already set stored[0] by the time
        // the call returns.
        MyApplication.getFavouritesReference().h("Series").h("8").b(new C6.p_2() {
            @Override public void a(C6.a_2 snapshot) { stored[0] = snapshot.b(); }
            @Override public void b(C6.b_2 error) { }
        });
        assertTrue(stored[0]);
        // The badge on series 8 turns on from the synced store alone, with no table write.
        assertEquals(View.VISIBLE, ((SeriesAdapter.SeriesViewHolder) row(activity, 1)).ivFavourite.getVisibility());
    }

    @Test
    public void idFavouritesAreFoundByTheAppTypesIdNotByTheName() throws Exception {
        panelSeries("xtream");
        continueWatching();
        ((SeriesAdapter.ContinueWatchingViewHolder) row(open("continue_watching"), 0)).cardView.performLongClick();
        ListView items = popupList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        SeriesAdapter.SeriesViewHolder seven = (SeriesAdapter.SeriesViewHolder) row(open("series"), 0);
        assertEquals(View.VISIBLE, seven.ivFavourite.getVisibility());
        seven.cardView.performLongClick();
        // A second long click on the badged row removes the entry that is looked up with the id
        // "7".
        assertEquals(0, new DatabaseHandler(context).checkFavourite(7, "3", "series", -1, "7").size());

        TestData.setPref(context, "currentAPPType", "onestream_api");
        TestData.insert(context, LiveStreamDBHandler.TABLE_SERIES_STREAMS, "series_id_onestream", "amber", "name", "Amber Coast", "category_id", "4");
        TestData.insert(context, LiveStreamDBHandler.TABLE_SERIES_STREAMS, "series_id_onestream", "birch", "name", "Birch Hollow", "category_id", "4");
        ((SeriesAdapter.SeriesViewHolder) row(open("series"), 2)).cardView.performLongClick();
        SeriesAllDataSingleActivity reopened = open("series");
        assertEquals(View.VISIBLE, ((SeriesAdapter.SeriesViewHolder) row(reopened, 2)).ivFavourite.getVisibility());
        // Only Amber keeps the badge after reopening, so the mark is tied to its own OneStream id
        // and does not spread to Birch.
        assertEquals(View.INVISIBLE, ((SeriesAdapter.SeriesViewHolder) row(reopened, 3)).ivFavourite.getVisibility());
    }

    @Test
    public void stalkerFavouriteIsKeptOnTheStoredRowAcrossAReopen() throws Exception {
        panelSeries("stalker_api");
        SeriesAdapter.SeriesViewHolder first = (SeriesAdapter.SeriesViewHolder) row(open("series"), 0);
        first.rlSeries.performLongClick();
        // The Stalker favourite is written to the server in the background, so the test waits for
        // the badge before it reads what the server holds.
        TestData.waitFor(() -> first.ivFavourite.getVisibility() == View.VISIBLE);
        assertEquals(List.of("7"), server.seriesFavouriteIds());

        SeriesAdapter.SeriesViewHolder reopened = (SeriesAdapter.SeriesViewHolder) row(open("series"), 0);
        assertEquals(View.VISIBLE, reopened.ivFavourite.getVisibility());
        reopened.rlSeries.performLongClick();
        TestData.waitFor(() -> reopened.ivFavourite.getVisibility() == View.INVISIBLE);
        assertEquals(List.of(), server.seriesFavouriteIds());
        // Removing the favourite also clears the fav flag on the stored series in the singleton
        // list.
        assertEquals(0, SeriesAllCategoriesSingleton.getInstance().getSeriesList().get(0).getFav());
    }

    @Test
    public void continueWatchingTapFetchesTheEpisodesThenPlays() throws Exception {
        panelSeries("xtream");
        continueWatching();
        SeriesAllDataSingleActivity activity = open("continue_watching");
        SeriesAdapter.ContinueWatchingViewHolder item = (SeriesAdapter.ContinueWatchingViewHolder) row(activity, 0);
        // The label is built from the entry's season 1 and episode 2.
        assertEquals("S1:E2", item.tvEpisode.getText().toString());
        assertEquals(5, item.progressBar.getProgress());

        item.cardView.performClick();
        TestData.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The play URL combines the server URL, the series path, the credentials, episode id 702
        // and the entry's mkv extension.
        assertEquals(server.url() + "/series/u/p/702.mkv", shadowOf(activity).getNextStartedActivity().getDataString());
        // SERIES_SEVEN holds 3 episodes, and the entry's season 1 holds 2 of them.
        assertEquals(3, EpisodesUsingSinglton.getInstance().getEpisodeList().size());
        assertEquals(2, EpisodesUsingSinglton.getInstance().getCurrentSeasonEpisodeList().size());
        // The loading dialog must be closed once play has started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void storedPlayersAreOfferedByMenuIdAndTheChosenOneGetsTheUrl() throws Exception {
        panelSeries("xtream");
        continueWatching();
        try (ExternalPlayerDataBase players = new ExternalPlayerDataBase(context)) {
            for (String[] player : new String[][]{{"Player A", "org.player.a"}, {"Player B", "org.player.b"}}) {
                ContentValues values = new ContentValues();
                values.put("app_name", player[0]);
                values.put("package_name", player[1]);
                players.getWritableDatabase().insert(ExternalPlayerDataBase.TABLE_EXTERNAL_PLAYERS, null, values);
            }
        }
        SeriesAllDataSingleActivity activity = open("continue_watching");
        ((SeriesAdapter.ContinueWatchingViewHolder) row(activity, 0)).rlSeries.performClick();
        TestData.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView items = popupList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // The popup holds the two stored players plus one other entry, so index 2 is Player B.
        assertEquals(3, items.getAdapter().getCount());
        items.performItemClick(items.getAdapter().getView(2, null, items), 2, 2);

        Intent external = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayExternalPlayerActivity.class.getName(), external.getComponent().getClassName());
        // Running the hand-off screen shows that it starts an intent for the chosen package with
        // the episode URL, then finishes.
        PlayExternalPlayerActivity handOff = Robolectric.buildActivity(PlayExternalPlayerActivity.class, external).setup().get();
        Intent play = shadowOf(handOff).getNextStartedActivity();
        assertEquals("org.player.b", play.getPackage());
        assertEquals(server.url() + "/series/u/p/702.mkv", play.getDataString());
        assertTrue(handOff.isFinishing());
    }

    @Test
    public void connectedReceiverCastsTheEpisodeAndAPanelErrorLeavesNoDialog() throws Exception {
        panelSeries("xtream");
        continueWatching();
        CastSession session = new CastSession();
        CastContext.getSharedInstance(context).getSessionManager().startSession(session);
        SeriesAllDataSingleActivity activity = open("continue_watching");
        ((SeriesAdapter.ContinueWatchingViewHolder) row(activity, 0)).ivSeriesImage.performClick();
        TestData.waitFor(() -> session.getRemoteMediaClient().getMediaInfo() != null);
        assertEquals(server.url() + "/series/u/p/702.mkv", session.getRemoteMediaClient().getMediaInfo().getContentId());

        // No info is put on the server for series 99, and the test only requires the loading
        // dialog to close after the failed fetch.
        SeriesAllCategoriesSingleton.getInstance().getContinueWatchingList().get(0).setSeriesId("99");
        activity = open("continue_watching");
        ((SeriesAdapter.ContinueWatchingViewHolder) row(activity, 0)).cardView.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        TestData.waitFor(() -> !loading.isShowing());
    }

    @Test
    public void seasonsKeyedByNumberAndEpisodesAsArraysParseToo() throws Exception {
        panelSeries("xtream");
        SeriesAdapter adapter = open("series").adapter;
        // With seasonNumber set to 2, the current-season list should hold episodes 801 and 802.
        adapter.seasonNumber = 2;
        // The same data in the other shape, with seasons keyed by number and episodes as nested
        // arrays, must parse to the same lists.
        adapter.seriesInfoResponse(JsonParser.parseString("{\"seasons\":{\"1\":" + season(1) + ",\"2\":" + season(2) + "},"
                + "\"episodes\":[[" + episode("701", 1, 1) + "],[" + episode("801", 2, 1) + "," + episode("802", 2, 2) + "]]}"));
        assertEquals(2, adapter.seasonList.size());
        assertEquals(3, adapter.episodeList.size());
        assertEquals(2, EpisodesUsingSinglton.getInstance().getCurrentSeasonEpisodeList().size());
    }

    @Test
    public void aSeriesWithNoEpisodesKeepsNoneOfTheOneBefore() throws Exception {
        panelSeries("xtream");
        continueWatching();
        // Series 8 answers with no seasons and no episodes at all.
        server.putSeriesInfo("8", "{\"seasons\":[],\"info\":{\"backdrop_path\":[]},\"episodes\":[]}");
        SeriesAllDataSingleActivity activity = open("continue_watching");
        ((SeriesAdapter.ContinueWatchingViewHolder) row(activity, 0)).cardView.performClick();
        TestData.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        shadowOf(activity).getNextStartedActivity();
        // The first tap loads the 3 episodes of series 7, so a stale list is present before series
        // 8 is fetched.
        assertEquals(3, EpisodesUsingSinglton.getInstance().getEpisodeList().size());

        SeriesAllCategoriesSingleton.getInstance().getContinueWatchingList().get(0).setSeriesId("8");
        // The row is rebound so that the next tap reads series id 8.
        activity.adapter.notifyItemChanged(0);
        ((SeriesAdapter.ContinueWatchingViewHolder) row(activity, 0)).cardView.performClick();
        TestData.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        shadowOf(activity).getNextStartedActivity();
        // The empty answer leaves an empty list, so the earlier series' episodes are not kept.
        assertEquals(0, EpisodesUsingSinglton.getInstance().getEpisodeList().size());
    }

    @Test
    public void searchTextFiltersTheRowsAndNoMatchSaysSo() throws Exception {
        panelSeries("xtream");
        SeriesAllDataSingleActivity activity = open("series");
        EditText search = activity.findViewById(ResourceIds.searchText);
        // "other" matches only Other Show, so one row remains.
        search.setText("other");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.adapter.getItemCount());
        search.setText("nothing like it");
        shadowOf(Looper.getMainLooper()).idle();
        // A filter with no match shows the empty-state message.
        assertEquals("No record found", ((TextView) activity.findViewById(ResourceIds.messageText)).getText().toString());
    }
}
