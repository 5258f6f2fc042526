/*
 * Checks FavouritesManager under Robolectric against the app's shared state: the favourites
 * reference from MyApplication, the excluded category ids, and the Vod and Series singletons that
 * loadFavourites fills. Tests write entries into that reference and import or insert rows, then
 * call the manager. They read back the singletons, the listener calls recorded in heard, or the
 * reference itself. The currentAPPType preference decides whether favourites are matched by stream
 * URL (m3u) or by stream id. Excluded ids are static, so they are cleared after each test.
 */
package app.favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalravik.extratvbox.TestData;
import com.zalravik.extratvbox.miscelleneious.MyApplication;
import com.zalravik.extratvbox.model.DataBaseViewModel;
import com.zalravik.extratvbox.model.LiveDataModel;
import com.zalravik.extratvbox.model.LiveStreamsDBModel;
import com.zalravik.extratvbox.model.SeriesAllCategoriesSingleton;
import com.zalravik.extratvbox.model.VodAllCategoriesSingleton;
import com.zalravik.extratvbox.model.callback.SeriesDBModel;
import com.zalravik.extratvbox.model.database.LiveStreamDBHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import C6.d_2;

@RunWith(RobolectricTestRunner.class)
public class FavouritesManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Records listener callbacks in the order they arrive, so the call order of loadFavourites can
     * be asserted.
     */
    private final List<String> heard = new ArrayList<>();

    private final FavouritesManager.FavouritesListener listener = new FavouritesManager.FavouritesListener() {
        @Override public void onSeriesLoaded() { heard.add("series"); }
        @Override public void onVodLoaded() { heard.add("vod"); }
        @Override public void onLiveLoaded() { heard.add("live"); }
        @Override public void onRadioLoaded() { heard.add("radio"); }
    };

    /**
     * Rows that are not SeriesDBModel are cast to LiveStreamsDBModel, so any other row type would
     * throw ClassCastException.
     */
    private static List<String> names(List<?> rows) {
        List<String> names = new ArrayList<>();
        for (Object row : rows) {
            names.add(row instanceof SeriesDBModel ? ((SeriesDBModel) row).getName() : ((LiveStreamsDBModel) row).getName());
        }
        return names;
    }

    @After
    public void clearExcluded() {
        MyApplication.getExcludedCategoryIds().clear();
    }

    @Test
    public void m3uToggleAddsThenRemovesTheStrippedUrlKey() {
        TestData.setPref(context, "currentAPPType", "m3u");
        FavouritesManager manager = new FavouritesManager();
        d_2 entry = MyApplication.getFavouritesReference().h("LiveTv").h("http:streamexample:8080liveup101ts");
        String[] value = new String[1];
        entry.c(new C6.p_2() {
            @Override public void a(C6.a_2 snapshot) { value[0] = String.valueOf(snapshot.f()); }
            @Override public void b(C6.b_2 error) { }
        });

        manager.updateLiveFavourite(context, "http://stream.example:8080/live/u/p/101.ts", "m3u");
        // After the first toggle the recorded value is all digits; after the second the entry is
        // gone and the value reads "null".
        assertTrue(value[0].matches("\\d+"));
        manager.updateLiveFavourite(context, "http://stream.example:8080/live/u/p/101.ts", "m3u");
        assertEquals("null", value[0]);
    }

    @Test
    public void m3uLoadFillsListsNewestFirstAndLeavesOutExcludedCategories() {
        TestData.setPref(context, "currentAPPType", "m3u");
        TestData.importPlaylist(context);
        d_2 favourites = MyApplication.getFavouritesReference();
        // The values decide the order: 101 holds "200" and 103 holds 100, so News One comes before
        // Plain Channel. This shows that a string value is ranked as the number it spells and that
        // the larger value comes first.
        favourites.h("LiveTv").h("http:streamexample:8080liveup103ts").l(100L);
        favourites.h("LiveTv").h("http:streamexample:8080liveup101ts").l("200");
        favourites.h("Series").h("http:streamexample:8080seriesup301mkv").l(50L);

        FavouritesManager manager = new FavouritesManager();
        manager.loadFavourites(context, listener);
        assertEquals(List.of("News One", "Plain Channel"), names(VodAllCategoriesSingleton.getInstance().getLiveFavList()));
        assertEquals(List.of("Show S01E01"), names(SeriesAllCategoriesSingleton.getInstance().getSeriesFavList()));
        // No Movie entry was written, so the movie list is left null rather than empty.
        assertNull(VodAllCategoriesSingleton.getInstance().getVodFavList());
        assertEquals(List.of("series", "vod", "live", "radio"), heard);

        // This is the category id the import stores for News One's group, so a reload drops News
        // One and keeps Plain Channel, which has no group.
        MyApplication.getExcludedCategoryIds().add("TmV3cw==");
        manager.loadFavourites(context, listener);
        assertEquals(List.of("Plain Channel"), names(VodAllCategoriesSingleton.getInstance().getLiveFavList()));
    }

    @Test
    public void otherTypesLoadByStreamIdIncludingRadio() {
        TestData.setPref(context, "currentAPPType", "xtream");
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id", 11, "name", "Live A", "stream_type", "live");
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id", 12, "name", "Live B", "stream_type", "live");
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id", 21, "name", "Radio A", "stream_type", "radio_streams");
        TestData.insert(context, LiveStreamDBHandler.TABLE_SERIES_STREAMS, "series_id", 7, "name", "Series Seven");

        d_2 favourites = MyApplication.getFavouritesReference();
        // For non-m3u types the keys are stream ids. 21 sits under LiveTv with the highest value,
        // yet the live list holds only 12 then 11, because row 21 is a radio stream and appears
        // only through its Radio entry.
        favourites.h("LiveTv").h("11").l(300L);
        favourites.h("LiveTv").h("12").l("400");
        favourites.h("LiveTv").h("21").l(500L);
        favourites.h("Radio").h("21").l(10L);
        favourites.h("Series").h("7").l(10L);

        new FavouritesManager().loadFavourites(context, listener);
        assertEquals(List.of("Live B", "Live A"), names(VodAllCategoriesSingleton.getInstance().getLiveFavList()));
        assertEquals(List.of("Radio A"), names(VodAllCategoriesSingleton.getInstance().getRadioFavList()));
        assertEquals(List.of("Series Seven"), names(SeriesAllCategoriesSingleton.getInstance().getSeriesFavList()));
    }

    @Test
    public void noFavouritesLeavesTheListsNull() {
        TestData.setPref(context, "currentAPPType", "m3u");
        // Starting from an empty list shows that loading with no entries sets the list back to
        // null, not to an empty list.
        VodAllCategoriesSingleton.getInstance().setLiveFavList(new ArrayList<>());
        new FavouritesManager().loadFavourites(context, listener);
        assertNull(VodAllCategoriesSingleton.getInstance().getLiveFavList());
        assertNull(SeriesAllCategoriesSingleton.getInstance().getSeriesFavList());
    }

    @Test
    public void initializePublishesStoreChangesWithTheirType() {
        DataBaseViewModel viewModel = new DataBaseViewModel();
        List<Integer> types = new ArrayList<>();
        viewModel.getData().observeForever((LiveDataModel model) -> types.add(model.getType()));
        FavouritesManager manager = new FavouritesManager();
        manager.initialize(viewModel, 4);
        // Drops anything published while initialize ran, so only the three writes below are
        // counted.
        types.clear();

        MyApplication.getFavouritesReference().h("Series").h("9").l(1L);
        MyApplication.getFavouritesReference().h("Movie").h("3").l(1L);
        MyApplication.getFavouritesReference().h("Radio").h("3").l(1L);
        // A Series write publishes 2 and a Movie write publishes 0; the Radio write publishes
        // nothing.
        assertEquals(List.of(2, 0), types);
    }

    @Test
    public void syncCopiesEveryEntryThenReportsSynced() {
        d_2 other = new d_2().h("other");
        other.h("Movie").h("1").l(5L);
        other.h("LiveTv").h("2").l(6L);
        other.h("LiveTv").h("3").l(7L);
        boolean[] synced = {false};

        // The assertion right after the call shows the completion runnable ran before
        // syncFavouritesToDatabase returned.
        new FavouritesManager().syncFavouritesToDatabase(context, other, () -> synced[0] = true);
        assertTrue(synced[0]);
        d_2 favourites = MyApplication.getFavouritesReference();
        boolean[] exists = new boolean[3];
        String[][] paths = {{"Movie", "1"}, {"LiveTv", "2"}, {"LiveTv", "3"}};
        for (int i = 0; i < paths.length; i++) {
            final int n = i;
            // Each path that existed in the other reference, including both LiveTv entries, must
            // now exist under the app's favourites reference.
            favourites.h(paths[i][0]).h(paths[i][1]).b(new C6.p_2() {
                @Override public void a(C6.a_2 snapshot) { exists[n] = snapshot.b(); }
                @Override public void b(C6.b_2 error) { }
            });
        }
        assertTrue(exists[0] && exists[1] && exists[2]);
    }

    private static LiveStreamsDBModel stream(String name, String num) {
        LiveStreamsDBModel m = new LiveStreamsDBModel();
        m.setName(name);
        m.setNum(num);
        return m;
    }

    private static SeriesDBModel series(String name) {
        SeriesDBModel m = new SeriesDBModel();
        m.setName(name);
        return m;
    }

    @Test
    public void subCategorySortsFollowTheirPreference() {
        FavouritesManager manager = new FavouritesManager();
        // The rows are b/10, C/2 and a/3. Ordering by num as numbers (2, 3, 10) or by name with
        // uppercase first both give C, a, b, so ascending prefs 2 and 4 yield that order and
        // descending prefs 3 and 5 yield its reverse.
        ArrayList<LiveStreamsDBModel> live = new ArrayList<>(List.of(stream("b", "10"), stream("C", "2"), stream("a", "3")));
        TestData.setPref(context, "liveSubCatSort", "2");
        assertEquals(List.of("C", "a", "b"), names(manager.sortLiveSubCategories(context, live)));
        TestData.setPref(context, "liveSubCatSort", "3");
        assertEquals(List.of("b", "a", "C"), names(manager.sortLiveSubCategories(context, live)));
        TestData.setPref(context, "liveSubCatSort", "4");
        assertEquals(List.of("C", "a", "b"), names(manager.sortLiveSubCategories(context, live)));
        TestData.setPref(context, "liveSubCatSort", "5");
        assertEquals(List.of("b", "a", "C"), names(manager.sortLiveSubCategories(context, live)));

        ArrayList<SeriesDBModel> shows = new ArrayList<>(List.of(series("y"), series("x")));
        // With no seriesSubCatSort set, the series keep their given order; pref 2 sorts them x, y.
        assertEquals(List.of("y", "x"), names(manager.sortSeriesSubCategories(context, shows)));
        TestData.setPref(context, "seriesSubCatSort", "2");
        assertEquals(List.of("x", "y"), names(manager.sortSeriesSubCategories(context, shows)));

        ArrayList<LiveStreamsDBModel> films = new ArrayList<>(List.of(stream("m", "1"), stream("n", "2")));
        TestData.setPref(context, "vodSubCatSort", "3");
        assertEquals(List.of("n", "m"), names(manager.sortVodSubCategories(context, films)));
    }
}
