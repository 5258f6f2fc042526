/*
 * Robolectric tests for SearchActivity, which receives the search text as an intent extra and
 * lists the matching live channels through a LiveStreamAdapter. The first match is selected at
 * once, and tapping a row moves the selection to that row. The currentAPPType preference (m3u,
 * xtream, onestream_api, stalker_api) decides how a row is matched to its stream and which URL the
 * detail panel shows. Favourite badges come from the local tables, or from the synced store when
 * FAVOURITES_SYNC_ENABLED is set. Each test seeds preferences and tables through TestData before
 * it launches the activity.
 */
package com.zalravik.extratvbox.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravik.extratvbox.TestData;
import com.zalravik.extratvbox.miscelleneious.MyApplication;
import com.zalravik.extratvbox.model.FavouriteDBModel;
import com.zalravik.extratvbox.model.database.DatabaseHandler;
import com.zalravik.extratvbox.model.database.LiveStreamDBHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.favourites.AppConstants;
import app.livestream.adapter.LiveStreamAdapter;
import app.resources.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The sync switch is static, so it is turned off again to keep the synced-store test from
     * changing badge sources in later tests.
     */
    @After
    public void syncOff() {
        AppConstants.FAVOURITES_SYNC_ENABLED = false;
    }

    /**
     * Idling the main looper lets the posted search and list layout finish, so rows exist when the
     * caller looks them up.
     */
    private SearchActivity search(String text) {
        Intent intent = new Intent(context, SearchActivity.class).putExtra(SearchActivity.EXTRA_SEARCH_TEXT, text);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns null when the position has not been laid out, so callers only ask for rows that the
     * asserted item count shows are present.
     */
    private static LiveStreamAdapter.LiveStreamViewHolder row(SearchActivity activity, int position) {
        RecyclerView list = activity.findViewById(ResourceIds.searchResults);
        return (LiveStreamAdapter.LiveStreamViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static String text(SearchActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void matchingChannelsAreListedAndTheTappedOneIsSelected() {
        TestData.setPref(context, "currentAPPType", "m3u");
        TestData.importPlaylist(context);
        // The single letter "o" matches exactly two channels from the imported playlist, News One
        // and Sport Two, in that order.
        SearchActivity activity = search("o");

        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("News One", row(activity, 0).titleView.getText().toString());
        assertEquals("Sport Two", row(activity, 1).titleView.getText().toString());
        // Without any tap, the panel already shows the first result and its playlist URL.
        assertEquals("News One", text(activity, ResourceIds.selectedChannelName));
        assertEquals("http://stream.example:8080/live/u/p/101.ts", text(activity, ResourceIds.selectedChannelUrl));

        row(activity, 1).rowLayout.performClick();
        assertEquals("Sport Two", text(activity, ResourceIds.selectedChannelName));
        assertEquals(1, activity.selectedPosition);

        // A search with no match leaves the adapter empty rather than keeping the previous
        // results.
        assertEquals(0, search("zzz").adapter.getItemCount());
    }

    @Test
    public void otherAppTypesSelectByStreamIdAndShowThePanelUrl() {
        TestData.setPref(context, "currentAPPType", "xtream");
        TestData.setPref(context, "serverUrl", "http://panel.test:8080");
        TestData.setPref(context, "username", "u");
        TestData.setPref(context, "password", "p");
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id", 11, "name", "Alpha", "stream_type", "live");
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id", 12, "name", "Alpine", "stream_type", "live");
        SearchActivity activity = search("alp");

        // Tapping the logo, not just the row layout, also selects the row.
        row(activity, 1).logoView.performClick();
        assertEquals("Alpine", text(activity, ResourceIds.selectedChannelName));
        assertEquals("http://panel.test:8080/live/u/p/12.m3u8", text(activity, ResourceIds.selectedChannelUrl));
    }

    @Test
    public void belowAndroidMTheRowSelectsByStreamIdAndPassesItsPosition() {
        TestData.login(context, "xtream", "http://panel.test:8080");
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id", 11, "name", "Alpha", "stream_type", "live");
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id", 12, "name", "Alpine", "stream_type", "live");
        Intent intent = new Intent(context, SearchActivityLowerSDK.class).putExtra(SearchActivity.EXTRA_SEARCH_TEXT, "alp");
        // The activity is built while SDK_INT still has its real value, so only the click runs the
        // pre-M path.
        SearchActivity activity = Robolectric.buildActivity(SearchActivityLowerSDK.class, intent).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is restored in the finally block, so a failing click cannot leave the lowered
        // value for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            row(activity, 1).rowLayout.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals("Alpine", text(activity, ResourceIds.selectedChannelName));
        assertEquals(1, activity.selectedPosition);
    }

    @Test
    public void oneStreamIdsThatAreNotNumbersKeepTheirBadgeAndSelection() {
        TestData.setPref(context, "currentAPPType", "onestream_api");
        // The OneStream ids here are text, not numbers, so selection and badges must work without
        // parsing them as integers.
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id_onestream", "nova-a", "name", "Nova A", "stream_type", "live",
                "url", "http://edge.invalid/nova-a.ts");
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id_onestream", "nova-b", "name", "Nova B", "stream_type", "live",
                "url", "http://edge.invalid/nova-b.ts");
        FavouriteDBModel favourite = new FavouriteDBModel();
        favourite.setStreamIDOneStream("nova-b");
        // The favourite is stored under user id -1 and the OneStream id nova-b, so only the second
        // row should carry the badge.
        favourite.setUserID(-1);
        new DatabaseHandler(context).addToFavourite(favourite, "live");
        SearchActivity activity = search("nova");
        assertEquals(View.INVISIBLE, row(activity, 0).favouriteIcon.getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1).favouriteIcon.getVisibility());

        row(activity, 1).rowLayout.performClick();
        assertEquals("Nova B", text(activity, ResourceIds.selectedChannelName));
    }

    @Test
    public void oneStreamAndStalkerRowsShowTheUrlTheLiveScreenPlays() {
        TestData.setPref(context, "currentAPPType", "onestream_api");
        // This stream's url column holds JSON with ts and m3u8 entries, while the next row has
        // only m3u8. Selecting row 1 must show that m3u8 address.
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id_onestream", "9101", "name", "Nova", "stream_type", "live",
                "url", "{\"ts\": \"http://edge.invalid/nova.ts\", \"m3u8\": \"http://edge.invalid/nova.m3u8\"}");
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id_onestream", "9102", "name", "Nova 2", "stream_type", "live",
                "url", "{\"m3u8\": \"http://edge.invalid/nova2.m3u8\"}");
        SearchActivity activity = search("nova");
        row(activity, 1).rowLayout.performClick();
        assertEquals("http://edge.invalid/nova2.m3u8", text(activity, ResourceIds.selectedChannelUrl));

        TestData.setPref(context, "currentAPPType", "stalker_api");
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id", 701, "name", "Orbit", "stream_type", "live",
                "cmd", "ffrt http://stalker.invalid/ch/701");
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id", 702, "name", "Orbit 2", "stream_type", "live",
                "cmd", "ffrt http://stalker.invalid/ch/702");
        // A new search is needed because the app type is read when the activity runs, not when the
        // preference changes.
        activity = search("orbit");
        row(activity, 1).rowLayout.performClick();
        assertEquals("http://stalker.invalid/ch/702", text(activity, ResourceIds.selectedChannelUrl));
    }

    @Test
    public void tvScreenTypeUsesTheTvRow() {
        new storage.SessionStore(context).setScreenType(AppConstants.TV_TYPE);
        TestData.setPref(context, "currentAPPType", "m3u");
        TestData.importPlaylist(context);
        SearchActivity activity = search("One");
        float density = context.getResources().getDisplayMetrics().density;
        // The TV row height is 120 dp converted to pixels, e.g. 120 px at density 1.0 or 240 px at
        // density 2.0.
        assertEquals(Math.round(120 * density), row(activity, 0).itemView.getLayoutParams().height);
    }

    @Test
    public void badgeComesFromTheM3uTableOrTheSyncedListAndAToggleKeepsTheFocus() {
        TestData.setPref(context, "currentAPPType", "m3u");
        TestData.importPlaylist(context);
        // The m3u favourites table is keyed by URL and user id, so this entry marks Sport Two (the
        // 102.ts stream) and not News One.
        TestData.insert(context, LiveStreamDBHandler.TABLE_M3U_FAVOURITES, "url", "http://stream.example:8080/live/u/p/102.ts", "user_id", -1);
        SearchActivity activity = search("o");
        assertEquals(View.INVISIBLE, row(activity, 0).favouriteIcon.getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1).favouriteIcon.getVisibility());

        // With sync on, badges come from the synced store alone: the table entry for row 1 no
        // longer counts.
        AppConstants.FAVOURITES_SYNC_ENABLED = true;
        // The key written under LiveTv is News One's URL with slashes and dots removed, which is
        // why row 0 gains the badge after the new search below.
        MyApplication.getFavouritesReference().h("LiveTv").h("http:streamexample:8080liveup101ts").l(1L);
        activity = search("o");
        assertEquals(View.VISIBLE, row(activity, 0).favouriteIcon.getVisibility());
        assertEquals(View.INVISIBLE, row(activity, 1).favouriteIcon.getVisibility());

        // Row 1 has focus before the long click toggles its favourite. The asserts after idling
        // show the badge came on, the adapter kept position 1 as focused, and the row still holds
        // focus after the refresh.
        assertTrue(row(activity, 1).rowLayout.requestFocus());
        assertTrue(row(activity, 1).rowLayout.performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(activity, 1).favouriteIcon.getVisibility());
        assertEquals(1, activity.adapter.focusedPosition);
        assertTrue(row(activity, 1).rowLayout.hasFocus());
    }
}
