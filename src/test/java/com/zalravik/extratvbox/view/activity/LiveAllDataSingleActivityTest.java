/*
 * Drives LiveAllDataSingleActivity under Robolectric through its list rows. open builds the screen
 * with a mode (live or radio_streams) and a category, row fetches a bound view holder, and played
 * reads the next started view intent. Data comes from an imported M3U playlist, panel rows
 * inserted into the live streams table, the synced favourites reference, a local PortalServer for
 * the stalker type, or a fake Cast session. Tests cover playing, casting, local and synced
 * favourites, the favourites category popup, continue watching, hidden names and search filtering.
 * tearDown resets the static and singleton state these tests change.
 */
package com.zalravik.extratvbox.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.zalravik.extratvbox.TestData;
import com.zalravik.extratvbox.miscelleneious.MyApplication;
import com.zalravik.extratvbox.miscelleneious.chromecastfeature.ExpandedControlsActivity;
import com.zalravik.extratvbox.model.LiveStreamsDBModel;
import com.zalravik.extratvbox.model.StalkerLiveFavIdsSingleton;
import com.zalravik.extratvbox.model.VodAllCategoriesSingleton;
import com.zalravik.extratvbox.model.database.DatabaseHandler;
import com.zalravik.extratvbox.model.database.LiveStreamDBHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.favourites.AppConstants;
import app.livestream.adapter.LiveStreamAdapter2;
import app.resources.ResourceIds;
import iptv.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class LiveAllDataSingleActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PortalServer portal;

    /**
     * The sync flag, the Cast session, the stalker favourite ids and the continue-watching list
     * outlive an activity, so each is reset to keep tests independent.
     */
    @After
    public void tearDown() {
        AppConstants.FAVOURITES_SYNC_ENABLED = false;
        // Starting a null session clears the fake receiver left by the cast tests.
        CastContext.getSharedInstance(context).getSessionManager().startSession(null);
        StalkerLiveFavIdsSingleton.getInstance().setFavIdsList(new ArrayList<>());
        VodAllCategoriesSingleton.getInstance().getContinueWatchingList().clear();
        if (portal != null) portal.stop();
    }

    /**
     * Builds the activity with EXTRA_MODE and EXTRA_CATEGORY_ID. In these tests category "0" lists
     * every row of the mode, while FAVOURITES_CATEGORY lists only favourites.
     */
    static LiveAllDataSingleActivity open(Context context, String mode, String category) {
        Intent intent = new Intent(context, LiveAllDataSingleActivity.class)
                .putExtra(LiveAllDataSingleActivity.EXTRA_MODE, mode)
                .putExtra(LiveAllDataSingleActivity.EXTRA_CATEGORY_ID, category);
        LiveAllDataSingleActivity activity = Robolectric.buildActivity(LiveAllDataSingleActivity.class, intent).setup().get();
        // Runs any work the activity posted to the main looper during setup before returning it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static LiveStreamAdapter2.StreamViewHolder row(LiveAllDataSingleActivity activity, int position) {
        // Idling first lets posted updates land; the holder is null if that position is not laid
        // out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(ResourceIds.listView);
        return (LiveStreamAdapter2.StreamViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static String played(LiveAllDataSingleActivity activity) {
        // Takes the next started intent, which must be ACTION_VIEW; its data string is the URL
        // that was played.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private void importedAsM3u() {
        TestData.setPref(context, "currentAPPType", "m3u");
        TestData.importPlaylist(context);
    }

    /**
     * Alpha and Beta are live streams 11 and 12 in category 5, and Radio One is radio stream 31 in
     * category 6; login stores user u and password p.
     */
    private void panelChannels(String appType) {
        TestData.login(context, appType, "http://panel.test:8080");
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id", 11, "name", "Alpha", "stream_type", "live", "category_id", "5");
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id", 12, "name", "Beta", "stream_type", "live", "category_id", "5");
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id", 31, "name", "Radio One", "stream_type", "radio_streams", "category_id", "6");
    }

    @Test
    public void m3uChannelsPlayAndLongPressTogglesTheLocalFavourite() {
        importedAsM3u();
        LiveAllDataSingleActivity activity = open(context, "live", "0");
        // The mixed playlist holds three live channels; row 1 is Sport Two, stream 102.
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals("Sport Two", row(activity, 1).titleView.getText().toString());
        assertEquals(View.VISIBLE, row(activity, 1).titleView.getVisibility());

        // A plain tap on the row plays the channel's own playlist URL through a view intent.
        row(activity, 1).rootLayout.performClick();
        assertEquals("http://stream.example:8080/live/u/p/102.ts", played(activity));

        // A long press toggles an m3u favourite kept by URL in LiveStreamDBHandler. The first
        // press shows the icon and adds the row; the second hides the icon (INVISIBLE) and removes
        // the row.
        row(activity, 1).rootLayout.performLongClick();
        assertEquals(View.VISIBLE, row(activity, 1).favouriteIcon.getVisibility());
        assertEquals(1, new LiveStreamDBHandler(context).checkFavourite("http://stream.example:8080/live/u/p/102.ts", -1).size());
        row(activity, 1).rootLayout.performLongClick();
        assertEquals(View.INVISIBLE, row(activity, 1).favouriteIcon.getVisibility());
        assertEquals(0, new LiveStreamDBHandler(context).checkFavourite("http://stream.example:8080/live/u/p/102.ts", -1).size());
    }

    @Test
    public void namesHideByPreference() {
        importedAsM3u();
        // A livestream value of 0 under showhidemoviename hides channel titles (GONE).
        context.getSharedPreferences("showhidemoviename", Context.MODE_PRIVATE).edit().putInt("livestream", 0).commit();
        assertEquals(View.GONE, row(open(context, "live", "0"), 0).titleView.getVisibility());
    }

    @Test
    public void panelChannelsPlayTheBuiltUrlAndKeepIdFavourites() {
        panelChannels("xtream");
        LiveAllDataSingleActivity activity = open(context, "radio_streams", "0");
        // Radio mode lists only Radio One.
        assertEquals(1, activity.adapter.getItemCount());
        activity = open(context, "live", "0");
        row(activity, 0).iconView.performClick();
        // The panel URL is built as server/live/username/password/streamId.m3u8; panel.test:8080,
        // u, p and 11 give this URL.
        assertEquals("http://panel.test:8080/live/u/p/11.m3u8", played(activity));

        // Panel favourites are kept by stream id, category and type in DatabaseHandler; a long
        // press on the row root adds one and a long press on the card removes it.
        row(activity, 0).rootLayout.performLongClick();
        assertEquals(View.VISIBLE, row(activity, 0).favouriteIcon.getVisibility());
        assertEquals(1, new DatabaseHandler(context).checkFavourite(11, "5", "live", -1, null).size());
        row(activity, 0).cardView.performLongClick();
        assertEquals(0, new DatabaseHandler(context).checkFavourite(11, "5", "live", -1, null).size());
    }

    @Test
    public void connectedReceiverPlaysTheStreamThenOpensItsControls() {
        importedAsM3u();
        CastSession session = new CastSession();
        CastContext.getSharedInstance(context).getSessionManager().startSession(session);
        LiveAllDataSingleActivity activity = open(context, "live", "0");

        // With a connected session, the first tap loads the stream on the receiver and starts no
        // activity; tapping the same channel again opens ExpandedControlsActivity.
        row(activity, 0).rootLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://stream.example:8080/live/u/p/101.ts", session.getRemoteMediaClient().getMediaInfo().getContentId());
        // No activity starts while the receiver takes the stream.
        assertNull(shadowOf(activity).getNextStartedActivity());

        row(activity, 0).rootLayout.performClick();
        assertEquals(ExpandedControlsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReceiverPlayingALongerUrlStillCastsTheTappedChannel() {
        TestData.setPref(context, "currentAPPType", "m3u");
        // Seventy's URL starts with Seven's URL. After Seventy is cast, tapping Seven's card, icon
        // or root still casts .../7 and starts no activity.
        TestData.insert(context, LiveStreamDBHandler.TABLE_M3U_STREAMS, "url", "http://cdn.test/live/7", "name", "Seven", "move_to", "live");
        TestData.insert(context, LiveStreamDBHandler.TABLE_M3U_STREAMS, "url", "http://cdn.test/live/77", "name", "Seventy", "move_to", "live");
        CastSession session = new CastSession();
        CastContext.getSharedInstance(context).getSessionManager().startSession(session);
        LiveAllDataSingleActivity activity = open(context, "live", "0");
        // The holder for Seven is taken once and reused, so each pass taps the same views after
        // Seventy is cast.
        LiveStreamAdapter2.StreamViewHolder seven = row(activity, 0);
        for (View tapped : new View[]{seven.cardView, seven.iconView, seven.rootLayout}) {
            row(activity, 1).rootLayout.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            tapped.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("http://cdn.test/live/7", session.getRemoteMediaClient().getMediaInfo().getContentId());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void continueWatchingRowsShowTheContinueWatchingList() {
        importedAsM3u();
        LiveStreamsDBModel watched = new LiveStreamsDBModel();
        watched.setName("Watched Lately");
        watched.setUrl("http://stream.example:8080/live/u/p/102.ts");
        // continue_watching shows the singleton's list, so only the one added entry appears even
        // though three channels were imported.
        VodAllCategoriesSingleton.getInstance().getContinueWatchingList().add(watched);
        Intent intent = new Intent(context, LiveAllDataSingleActivity.class)
                .putExtra(LiveAllDataSingleActivity.EXTRA_LIST_TYPE, "continue_watching");
        LiveAllDataSingleActivity activity = Robolectric.buildActivity(LiveAllDataSingleActivity.class, intent).setup().get();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("Watched Lately", row(activity, 0).titleView.getText().toString());
    }

    @Test
    public void oneStreamPlaysTheTappedRowsUrlOfThePreferredFormatOrTheOneItHas() {
        TestData.login(context, "onestream_api", "http://panel.test:8080");
        // One-stream rows carry a JSON url that maps each format to its URL, and they use
        // stream_id_onestream as their id.
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id_onestream", "a1", "name", "One", "stream_type", "live",
                "url", "{\"ts\": \"http://cdn.test/a.ts\", \"m3u8\": \"http://cdn.test/a.m3u8\"}");
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id_onestream", "b2", "name", "Two", "stream_type", "live",
                "url", "{\"m3u8\": \"http://cdn.test/b.m3u8\"}");
        // With .ts preferred, row 0 (a1) plays its ts URL, while row 1 (b2), which has only an
        // m3u8 URL, plays that one.
        context.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE).edit().putString("allowedFormat", ".ts").commit();
        LiveAllDataSingleActivity activity = open(context, "live", "0");
        row(activity, 1).rootLayout.performClick();
        assertEquals("http://cdn.test/b.m3u8", played(activity));
        row(activity, 0).rootLayout.performClick();
        assertEquals("http://cdn.test/a.ts", played(activity));
    }

    @Test
    public void oneStreamCastsTheUrlOfThePreferredFormat() {
        TestData.login(context, "onestream_api", "http://panel.test:8080");
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id_onestream", "a1", "name", "One", "stream_type", "live",
                "url", "{\"ts\": \"http://cdn.test/a.ts\", \"m3u8\": \"http://cdn.test/a.m3u8\"}");
        CastSession session = new CastSession();
        CastContext.getSharedInstance(context).getSessionManager().startSession(session);
        // The screen is reopened for each preference and the cast URL follows it: .ts gives a.ts
        // and .m3u8 gives a.m3u8.
        for (String[] format : new String[][]{{".ts", "http://cdn.test/a.ts"}, {".m3u8", "http://cdn.test/a.m3u8"}}) {
            context.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE).edit().putString("allowedFormat", format[0]).commit();
            row(open(context, "live", "0"), 0).cardView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(format[1], session.getRemoteMediaClient().getMediaInfo().getContentId());
        }
    }

    @Test
    public void syncedLongPressTogglesTheStoreAndRadioGoesToItsOwnChild() {
        panelChannels("xtream");
        // With sync on, a radio long press is written to the favourites reference under Radio with
        // id 31.
        AppConstants.FAVOURITES_SYNC_ENABLED = true;
        LiveAllDataSingleActivity activity = open(context, "radio_streams", "0");
        row(activity, 0).rootLayout.performLongClick();
        assertEquals(View.VISIBLE, row(activity, 0).favouriteIcon.getVisibility());
        boolean[] stored = new boolean[1];
        MyApplication.getFavouritesReference().h("Radio").h("31").b(new C6.p_2() {
            @Override public void a(C6.a_2 snapshot) { stored[0] = snapshot.b(); }
            @Override public void b(C6.b_2 error) { }
        });
        assertEquals(true, stored[0]);
    }

    @Test
    public void stalkerScreenStartsFromThePortalsIdsAndPlaysTheCmdLink() throws Exception {
        portal = new PortalServer();
        TestData.login(context, "stalker_api", portal.url());
        // Marks channel 650 as a favourite on the portal before the screen opens, so row 0 must
        // show the icon once the portal's answer arrives.
        new URL(portal.url() + "/stalker_portal/server/load.php?type=itv&action=set_fav&fav_ch=650").openStream().close();
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id", 650, "name", "Kept", "stream_type", "live",
                "cmd", "ffmpeg http://portal.example/ch/650");
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id", 701, "name", "New", "stream_type", "live",
                "cmd", "ffmpeg http://portal.example/ch/701");
        LiveAllDataSingleActivity activity = open(context, "live", "0");
        // The favourite state comes from the portal over the network, so the wait polls the main
        // looper until the icon shows.
        TestData.waitFor(() -> row(activity, 0).favouriteIcon.getVisibility() == View.VISIBLE);

        // Long-pressing row 1 (701) adds it on the portal, giving 650 and 701; a second long press
        // removes it again.
        row(activity, 1).rootLayout.performLongClick();
        TestData.waitFor(() -> portal.liveFavouriteIds().size() == 2);
        assertEquals(List.of("650", "701"), portal.liveFavouriteIds());
        TestData.waitFor(() -> row(activity, 1).favouriteIcon.getVisibility() == View.VISIBLE);
        row(activity, 1).rootLayout.performLongClick();
        TestData.waitFor(() -> portal.liveFavouriteIds().size() == 1);
        assertEquals(List.of("650"), portal.liveFavouriteIds());

        // The played URL is the cmd value without its leading ffmpeg and space.
        row(activity, 1).rootLayout.performClick();
        assertEquals("http://portal.example/ch/701", played(activity));
    }

    @Test
    public void favouritesCategoryPopupRemovesThenSaysNoneAreLeft() {
        panelChannels("xtream");
        // With sync on, the favourites category reads the synced store; the later test shows it
        // reading the local tables when sync is off.
        AppConstants.FAVOURITES_SYNC_ENABLED = true;
        // Only Beta (12) is in the synced store, so the favourites category shows one row.
        MyApplication.getFavouritesReference().h("LiveTv").h("12").l(1L);
        LiveAllDataSingleActivity activity = open(context, "live", LiveAllDataSingleActivity.FAVOURITES_CATEGORY);
        assertEquals(1, activity.adapter.getItemCount());

        row(activity, 0).rootLayout.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the last popup window shown; its list holds the row's menu items.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        assertEquals(1, items.getAdapter().getCount());
        // Clicking the popup's only item removes the last favourite, which swaps the list for the
        // no-favourites message.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("No favourites yet", ((TextView) activity.findViewById(ResourceIds.messageText)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(ResourceIds.listView).getVisibility());
    }

    @Test
    public void withoutTheSyncedStoreTheFavouritesCategoryListsTheLocalOnes() {
        importedAsM3u();
        // Long-pressing Sport Two in the normal list makes it a local favourite, which the
        // favourites category then lists.
        row(open(context, "live", "0"), 1).rootLayout.performLongClick();
        LiveAllDataSingleActivity activity = open(context, "live", LiveAllDataSingleActivity.FAVOURITES_CATEGORY);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("Sport Two", row(activity, 0).titleView.getText().toString());

        row(activity, 0).rootLayout.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // In the local case the first menu item is Remove from favourites.
        assertEquals("Remove from favourites", String.valueOf(items.getAdapter().getItem(0)));
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        // Removing the only local favourite shows the same message as in the synced case.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No favourites yet", ((TextView) activity.findViewById(ResourceIds.messageText)).getText().toString());

        // After switching to a panel type, a radio favourite made the same way shows in the radio
        // favourites category.
        panelChannels("xtream");
        row(open(context, "radio_streams", "0"), 0).rootLayout.performLongClick();
        assertEquals("Radio One", row(open(context, "radio_streams", LiveAllDataSingleActivity.FAVOURITES_CATEGORY), 0).titleView.getText().toString());
    }

    @Test
    public void localFavouritesPopupTakesOneStreamIdsThatAreNotNumbers() {
        TestData.login(context, "onestream_api", "http://panel.test:8080");
        // nova-a is not a number, yet the local favourite is listed and the popup still offers its
        // removal.
        TestData.insert(context, LiveStreamDBHandler.TABLE_LIVE_STREAMS, "stream_id_onestream", "nova-a", "name", "Nova", "stream_type", "live",
                "url", "http://cdn.test/nova.ts");
        row(open(context, "live", "0"), 0).rootLayout.performLongClick();
        LiveAllDataSingleActivity activity = open(context, "live", LiveAllDataSingleActivity.FAVOURITES_CATEGORY);
        assertEquals("Nova", row(activity, 0).titleView.getText().toString());

        row(activity, 0).rootLayout.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertEquals("Remove from favourites", String.valueOf(items.getAdapter().getItem(0)));
    }

    private static ListView findList(View view) {
        // Searches the popup's views depth-first for the first ListView; returns null when none is
        // found.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void searchTextFiltersAndNoMatchShowsTheMessage() {
        importedAsM3u();
        LiveAllDataSingleActivity activity = open(context, "live", "0");
        EditText search = activity.findViewById(ResourceIds.searchText);
        // Lowercase "plain" matches Plain Channel alone, so the filter ignores case; text that
        // matches nothing leaves no rows and shows No results found.
        search.setText("plain");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.adapter.getItemCount());
        search.setText("nothing like it");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals("No results found", ((TextView) activity.findViewById(ResourceIds.messageText)).getText().toString());
    }
}
