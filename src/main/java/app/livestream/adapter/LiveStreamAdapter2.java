/*
 * Binds live or radio channel rows for a RecyclerView, taking them from the shared category
 * singleton and drawing a title, an icon and a favourite badge for each. The current app type
 * (m3u, stalker_api, onestream_api or any other) decides how a row is keyed: by URL, by numeric
 * stream id or by OneStream id, and that choice is repeated for the badge, the tap, the long-press
 * toggle and the popup menu. A tap either casts to a connected Cast session or starts the built-in
 * player with the row's index in liveList. Favourites go to the local databases, to the
 * FavouritesManager listener when sync is enabled, or to the Stalker portal through
 * StalkerPresenter, whose reply comes back in onLiveFavouriteSet. Two Filters narrow the live list
 * or the continue-watching list by name, and listType picks which list binding, getItemCount and
 * getFilter use.
 */
package app.livestream.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.res.ResourcesCompat;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravik.extratvbox.miscelleneious.chromecastfeature.ExpandedControlsActivity;
import com.zalravik.extratvbox.model.FavouriteDBModel;
import com.zalravik.extratvbox.model.FavouriteM3UModel;
import com.zalravik.extratvbox.model.LiveStreamsDBModel;
import com.zalravik.extratvbox.model.StalkerLiveFavIdsSingleton;
import com.zalravik.extratvbox.model.VodAllCategoriesSingleton;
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
import com.zalravik.extratvbox.model.database.DatabaseHandler;
import com.zalravik.extratvbox.model.database.LiveStreamDBHandler;
import com.zalravik.extratvbox.model.database.SharepreferenceDBHandler;
import com.zalravik.extratvbox.view.activity.LiveAllDataSingleActivity;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.common.images.WebImage;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import app.cast.CastLauncher;
import app.channel.ChannelEntry;
import app.entry.StalkerEntry;
import app.favourites.AppConstants;
import app.favourites.FavouritesManager;
import app.favourites.PlayerUtils;
import app.presenter.StalkerPresenter;
import app.resources.AnimationRes;
import app.resources.DrawableRes;
import app.resources.LayoutRes;
import app.resources.MenuRes;
import app.resources.ResourceIds;
import app.resources.StringRes;
import app.stalker.StalkerCallback;
import storage.SessionStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Also serves as the StalkerCallback for its own StalkerPresenter, so portal replies for favourite
 * changes arrive on this adapter. Most callback methods have empty bodies; only onErrorMessage,
 * onLiveFavouriteSet and onLiveFavIdsLoaded do any work.
 */
public class LiveStreamAdapter2 extends RecyclerView.Adapter implements Filterable, StalkerCallback {
    public Context context;
    /**
     * Unfiltered source that LiveFilter searches and that findItemPosition scans, so the position
     * sent to the player is an index into this list, not into displayList.
     */
    public ArrayList liveList;
    /**
     * Rows shown when listType is not "continue_watching". LiveFilter.publishResults swaps in a
     * new list, and refreshFavouriteList refills it in place.
     */
    public ArrayList displayList;
    public Boolean enabled = false;
    /**
     * Chosen by mode in the constructor and again in reloadFavouriteList: the live favourites list
     * for "live", the radio list for any other mode.
     */
    public ArrayList favouriteList;

    /**
     * Rows shown when listType is "continue_watching"; ContinueWatchingFilter.publishResults
     * replaces it with its filtered result.
     */
    public ArrayList continueWatchingItems;
    /**
     * Unfiltered continue-watching source that ContinueWatchingFilter always searches, so each new
     * query starts from the full list rather than from the last result.
     */
    public final ArrayList continueWatchingList;
    public DatabaseHandler databaseHandler;
    public LiveStreamDBHandler liveStreamDb;
    /**
     * Receives favourite changes when AppConstants.FAVOURITES_SYNC_ENABLED is set. It is only
     * assigned through setListener, so it must be set before a long press reaches one of the sync
     * branches, which call it directly.
     */
    public FavouritesManager listener;
    /**
     * One animation instance shared by every row; it plays on the favourite icon each time a
     * favourite is added.
     */
    public Animation fadeAnimation;
    public String listType = "";
    public SharedPreferences preferences;
    public LiveFilter liveFilter = new LiveFilter();
    public ContinueWatchingFilter continueWatchingFilter = new ContinueWatchingFilter();

    public String deviceType = "mobile";
    public String query = "";
    /**
     * Raised when a favourite is added or removed and when a pending focus request is used up in
     * onBindViewHolder. Callers read it with getDataChanged and clear it with resetDataChanged.
     */
    public boolean dataChanged = false;
    /**
     * Adapter position of the row that holds focus, or -1 when none does. FocusPositionListener
     * keeps it current, and onBindViewHolder gives focus back to the row at this position when it
     * is bound again.
     */
    public int focusPosition = -1;
    public String lastSelection = "";
    public String defaultCategory = "0";
    public String searchText = "";
    public String playerTag = "";
    public String extraInfo = "";
    public int count = 0;
    public String sourceTag = "";
    /**
     * The value "-6" makes a long press open the favourites popup menu instead of toggling the
     * favourite directly. The value is also passed on to the built-in player.
     */
    public String categoryFilter = "0";
    /**
     * Compared with "live" to choose between the live and radio favourite lists, and with
     * "radio_streams" in the sync branches of a long press.
     */
    public String mode;
    /**
     * Stalker favourite channel ids as boxed Integers, kept in step with
     * StalkerLiveFavIdsSingleton; contains(int) boxes the row id before it compares.
     */
    public List favIds;
    /**
     * Id of the Stalker add or remove request in flight, or 0 when none is. onLiveFavouriteSet
     * applies it to favIds only when the portal confirms the change.
     */
    public int pendingFavId = 0;
    public StalkerPresenter stalkerPresenter;

    /**
     * Handler on the main looper, passed to CastLauncher together with the remote media client
     * when a row is cast.
     */
    public Handler mainHandler;
    /**
     * Content id last read from the remote media client. It is a field, so when the receiver
     * reports no content id the value from an earlier tap is kept and compared again.
     */
    public String castContentId = "";
    public CastSession castSession;

    /**
     * Every list is taken from the singletons rather than copied here, so rows shown in this
     * adapter and changes made to them are the singleton's own objects.
     */
    public LiveStreamAdapter2(Context context, String listType, String sourceTag, String categoryFilter, String mode) {
        this.context = context;
        this.mode = mode;
        this.liveList = VodAllCategoriesSingleton.getInstance().getLiveList();
        this.displayList = VodAllCategoriesSingleton.getInstance().getLiveList();
        this.continueWatchingList = VodAllCategoriesSingleton.getInstance().getContinueWatchingList();
        // mode "live" (any case) selects the live favourites list; any other mode selects the
        // radio favourites list.
        if (mode.equalsIgnoreCase("live")) {
            this.favouriteList = VodAllCategoriesSingleton.getInstance().getLiveFavList();
        } else {
            this.favouriteList = VodAllCategoriesSingleton.getInstance().getRadioFavList();
        }
        this.continueWatchingItems = VodAllCategoriesSingleton.getInstance().getContinueWatchingList();
        this.databaseHandler = new DatabaseHandler(context);
        this.liveStreamDb = new LiveStreamDBHandler(context);
        this.fadeAnimation = AnimationUtils.loadAnimation(context, AnimationRes.favourite_icon_anim);
        this.listType = listType;
        this.sourceTag = sourceTag;
        this.categoryFilter = categoryFilter;
        // Starts from the ids the singleton already holds; onLiveFavIdsLoaded and
        // onLiveFavouriteSet replace this reference later.
        this.favIds = StalkerLiveFavIdsSingleton.getInstance().getFavIdsList();
        // The presenter reports back to this adapter, which is how Stalker favourite changes
        // return through onLiveFavouriteSet and onErrorMessage.
        this.stalkerPresenter = new StalkerPresenter(this, context);
        // deviceType is "tv" only when the stored screen type is AppConstants.TV_TYPE. It is
        // "mobile" otherwise.
        if (new SessionStore(context).getScreenType().equals(AppConstants.TV_TYPE)) {
            this.deviceType = "tv";
        } else {
            this.deviceType = "mobile";
        }
        // The handler is created before the Cast lookup so it exists even when that lookup throws.
        this.mainHandler = new Handler(Looper.getMainLooper());
        // A Cast session is only looked up on mobile. Any exception is printed and leaves
        // castSession null; each tap looks the session up again in any case.
        if (this.deviceType.equals("mobile")) {
            try {
                this.castSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row title is shown only while the stored "livestream" value is 1, which is also the
        // default when nothing is stored.
        int showName = context.getSharedPreferences("showhidemoviename", Context.MODE_PRIVATE).getInt("livestream", 1);

        final StreamViewHolder viewHolder = (StreamViewHolder) holder;
        // Rows come from the list that getItemCount counts.
        final ArrayList rowList = this.listType.equals("continue_watching") ? this.continueWatchingItems : this.displayList;

        // A single try covers the whole bind. Any exception is printed, and the row keeps whatever
        // views and listeners it already had.
        try {
            // An empty or null row list binds nothing, and that includes the focus handling
            // further down.
            if (rowList != null && rowList.size() > 0) {

                Log.e("honey", "onBindViewHolder: " + position);

                String title;
                String iconUrl;
                String url;
                String categoryId;
                String streamType;

                if (context != null) {
                    preferences = context.getSharedPreferences("selectedPlayer", Context.MODE_PRIVATE);
                    LiveStreamsDBModel stream = (LiveStreamsDBModel) rowList.get(position);
                    String name = "";

                    if (stream.getName() != null) {
                        name = stream.getName();
                    }

                    if (stream.getStreamType() != null) {
                        streamType = stream.getStreamType();
                    } else {
                        streamType = "";
                    }

                    // A missing stream id becomes -1 and an id that is not an integer becomes 0;
                    // for example "1024" gives 1024 and "abc" gives 0. This number is what the
                    // Stalker badge lookup, the database lookup, the cast URL and the player all
                    // receive.
                    int parsedStreamId;
                    if (stream.getStreamId() != null) {
                        try {
                            parsedStreamId = Integer.parseInt(stream.getStreamId());
                        } catch (NumberFormatException ignored) {
                            parsedStreamId = 0;
                        }
                    } else {
                        parsedStreamId = -1;
                    }
                    final int liveStreamId = parsedStreamId;

                    // If the OneStream id getter throws, the row falls back to an empty OneStream
                    // id instead of failing the whole bind.
                    String streamIdOneStream;
                    try {
                        streamIdOneStream = stream.getStreamIdOneStream();
                    } catch (Exception e) {
                        e.printStackTrace();
                        streamIdOneStream = "";
                    }
                    final String oneStreamId = streamIdOneStream;

                    if (stream.getStreamIcon() != null) {
                        iconUrl = stream.getStreamIcon();
                    } else {
                        iconUrl = "";
                    }

                    if (stream.getUrl() != null) {
                        url = stream.getUrl();
                    } else {
                        url = "";
                    }

                    if (stream.getCategoryId() != null) {
                        categoryId = stream.getCategoryId();
                    } else {
                        categoryId = "";
                    }

                    // The name is trimmed and each apostrophe becomes a space; for example " Rock
                    // 'n' Roll " becomes "Rock  n  Roll" with two spaces on each side of the n.
                    title = name.trim().replace("'", " ");

                    viewHolder.titleView.setText(title);
                    // Only the title's visibility depends on showName. A failed or missing icon
                    // below makes the title visible again whatever showName says.
                    if (showName == 1) {
                        viewHolder.titleView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.titleView.setVisibility(View.GONE);
                    }
                    // A non-empty icon URL is loaded through Picasso, scaled to fit and
                    // centre-cropped into the icon view. An empty URL, a load error or a thrown
                    // exception all take the default-icon path and force the title visible.
                    if (!iconUrl.equals("")) {
                        try {
                            Picasso.with(context).load(iconUrl).fit().centerCrop().into(viewHolder.iconView, new Callback() {
                                @Override
                                public void onError() {
                                    Picasso.with(context).load(String.valueOf(ResourcesCompat.getDrawable(context.getResources(), DrawableRes.default_channel_icon, context.getTheme()))).fit().centerCrop().into(viewHolder.iconView, new Callback() {
                                        @Override
                                        public void onError() {

                                        }

                                        @Override
                                        public void onSuccess() {

                                        }
                                    });
                                    viewHolder.titleView.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                        } catch (Exception e) {
                            Picasso.with(context).load(String.valueOf(ResourcesCompat.getDrawable(context.getResources(), DrawableRes.default_channel_icon, context.getTheme()))).fit().centerCrop().into(viewHolder.iconView, new Callback() {
                                @Override
                                public void onError() {

                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                            viewHolder.titleView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Picasso.with(context).load(String.valueOf(ResourcesCompat.getDrawable(context.getResources(), DrawableRes.default_channel_icon, context.getTheme()))).fit().centerCrop().into(viewHolder.iconView, new Callback() {
                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                        viewHolder.titleView.setVisibility(View.VISIBLE);
                    }

                    // The badge lookup matches the way favourites are stored: by URL for m3u, by
                    // the cached id list for Stalker, and by numeric or OneStream id in the
                    // database or in the in-memory lists for every other app type.
                    if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {
                        // With sync on, m3u favourites are matched by URL, ignoring case, against
                        // the live or radio favourites list that mode selects.
                        if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                            if (mode.equalsIgnoreCase("live")) {
                                if (VodAllCategoriesSingleton.getInstance().getLiveFavList() != null && VodAllCategoriesSingleton.getInstance().getLiveFavList().size() > 0) {
                                    Iterator liveFavIterator = VodAllCategoriesSingleton.getInstance().getLiveFavList().iterator();

                                    // A non-matching entry hides the badge and a match shows it
                                    // and stops the loop, so the badge ends visible exactly when
                                    // some entry matches. For example, with favourites [a, b, c]
                                    // and a URL equal to b, the steps are hide, then show and
                                    // stop.
                                    while (liveFavIterator.hasNext()) {
                                        LiveStreamsDBModel favModel = (LiveStreamsDBModel) liveFavIterator.next();
                                        if (favModel.getUrl().equalsIgnoreCase(url)) {
                                            viewHolder.favouriteIcon.setVisibility(View.VISIBLE);
                                            break;
                                        }

                                        viewHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    viewHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                                }
                            } else if (VodAllCategoriesSingleton.getInstance().getRadioFavList() != null && VodAllCategoriesSingleton.getInstance().getRadioFavList().size() > 0) {
                                Iterator radioFavIterator = VodAllCategoriesSingleton.getInstance().getRadioFavList().iterator();

                                while (radioFavIterator.hasNext()) {
                                    LiveStreamsDBModel favModel = (LiveStreamsDBModel) radioFavIterator.next();
                                    if (favModel.getUrl().equalsIgnoreCase(url)) {
                                        viewHolder.favouriteIcon.setVisibility(View.VISIBLE);
                                        break;
                                    }

                                    viewHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                viewHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                            }
                        } else if (liveStreamDb.checkFavourite(url, SharepreferenceDBHandler.getUserID(context)).size() > 0) {
                            viewHolder.favouriteIcon.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                        }
                    } else if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("stalker_api")) {
                        // A null or empty id list hides the badge. Rows whose id parsed to -1 or 0
                        // show it only if that value is itself in the list.
                        if (favIds != null && favIds.size() > 0) {
                            if (favIds.contains(liveStreamId)) {
                                viewHolder.favouriteIcon.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            viewHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                        }
                    } else if (!AppConstants.FAVOURITES_SYNC_ENABLED) {
                        // With sync off, the database is asked with the numeric id, category,
                        // stream type, user id and OneStream id, and a non-empty result shows the
                        // badge.
                        if (databaseHandler.checkFavourite(liveStreamId, categoryId, streamType, SharepreferenceDBHandler.getUserID(context), oneStreamId).size() > 0) {
                            viewHolder.favouriteIcon.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // With sync on, onestream_api rows compare OneStream ids and all other
                        // types compare the stream id as text, both ignoring case; for example id
                        // 1024 matches an entry whose id is "1024". Entries with a null id never
                        // match, so they only hide the badge.
                        if (mode.equalsIgnoreCase("live")) {
                            if (VodAllCategoriesSingleton.getInstance().getLiveFavList() != null && VodAllCategoriesSingleton.getInstance().getLiveFavList().size() > 0) {
                                Iterator liveFavIterator = VodAllCategoriesSingleton.getInstance().getLiveFavList().iterator();

                                while (liveFavIterator.hasNext()) {
                                    LiveStreamsDBModel favModel = (LiveStreamsDBModel) liveFavIterator.next();
                                    if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("onestream_api")) {
                                        if (favModel.getStreamIdOneStream() != null && favModel.getStreamIdOneStream().equalsIgnoreCase(oneStreamId)) {
                                            viewHolder.favouriteIcon.setVisibility(View.VISIBLE);
                                            break;
                                        }

                                        viewHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                                    } else {
                                        if (favModel.getStreamId() != null && favModel.getStreamId().equalsIgnoreCase(String.valueOf(liveStreamId))) {
                                            viewHolder.favouriteIcon.setVisibility(View.VISIBLE);
                                            break;
                                        }

                                        viewHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                                    }
                                }
                            } else {
                                viewHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                            }
                        } else if (VodAllCategoriesSingleton.getInstance().getRadioFavList() != null && VodAllCategoriesSingleton.getInstance().getRadioFavList().size() > 0) {
                            Iterator radioFavIterator = VodAllCategoriesSingleton.getInstance().getRadioFavList().iterator();

                            while (radioFavIterator.hasNext()) {
                                LiveStreamsDBModel favModel = (LiveStreamsDBModel) radioFavIterator.next();
                                if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("onestream_api")) {
                                    if (favModel.getStreamIdOneStream() != null && favModel.getStreamIdOneStream().equalsIgnoreCase(oneStreamId)) {
                                        viewHolder.favouriteIcon.setVisibility(View.VISIBLE);
                                        break;
                                    }

                                    viewHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                                } else {
                                    if (favModel.getStreamId() != null && favModel.getStreamId().equalsIgnoreCase(String.valueOf(liveStreamId))) {
                                        viewHolder.favouriteIcon.setVisibility(View.VISIBLE);
                                        break;
                                    }

                                    viewHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {
                            viewHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                        }
                    }

                    // The card, the icon and the root layout each get the same tap logic. It first
                    // finds the row's index in liveList by URL for m3u, by OneStream id for
                    // onestream_api, and by the numeric id as text otherwise, so an id of -1 is
                    // looked up as "-1".
                    viewHolder.cardView.setOnClickListener(view -> {
                        String castUrl = "";
                        int clickedPosition = 0;
                        if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {
                            clickedPosition = findItemPosition(url, "m3u");
                        } else if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("onestream_api")) {
                            clickedPosition = findItemPosition(oneStreamId, "onestream_api");
                        } else {
                            clickedPosition = findItemPosition(String.valueOf(liveStreamId), "api");
                        }

                        // The session is fetched again on every tap, so a Cast connection started
                        // after the row was bound is still used.
                        try {
                            castSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // When connected, the receiver's current content id is read first, so that
                        // tapping the channel already playing opens the controls screen instead of
                        // loading the stream again.
                        if (castSession != null && castSession.isConnected()) {
                            if (castSession != null && castSession.getRemoteMediaClient() != null && castSession.getRemoteMediaClient().getMediaInfo() != null && castSession.getRemoteMediaClient().getMediaInfo().getContentId() != null) {
                                castContentId = castSession.getRemoteMediaClient().getMediaInfo().getContentId();
                            }

                            // The URL to cast is the raw m3u URL for m3u, one entry from the row's
                            // JSON for onestream_api, and for every other type a live m3u8 URL
                            // that PlayerUtils builds from the numeric id.
                            if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {
                                castUrl = url;
                            } else if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("onestream_api")) {
                                // The stream JSON holds one URL per format; take the allowed one, else the other
                                try {
                                    // The stored format only sets which key is tried first. For
                                    // example, with ".ts" and {"m3u8":"A","ts":"B"} the cast URL
                                    // is B, and with ".m3u8" and {"ts":"B"} it falls back to B. An
                                    // empty or unknown format leaves the URL empty, and a JSON
                                    // with neither key makes getString("") throw, which also ends
                                    // with an empty URL.
                                    JSONObject jsonObject = new JSONObject(url);
                                    String streamUrl = "";
                                    SharedPreferences formatPreferences = context.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE);
                                    String allowedFormat = formatPreferences.getString("allowedFormat", "");
                                    if (allowedFormat != null && !allowedFormat.isEmpty()) {
                                        if (allowedFormat.equals(".ts")) {
                                            Iterator<String> keys = jsonObject.keys();

                                            while (keys.hasNext()) {
                                                String key = keys.next();
                                                if (key.equals("ts")) {
                                                    // castUrl holds the chosen key for now; the key is
                                                    // resolved to its URL after this search and then
                                                    // stored in castUrl.
                                                    castUrl = "ts";
                                                    break;
                                                }
                                            }

                                            if (castUrl.equals("")) {
                                                keys = jsonObject.keys();

                                                while (keys.hasNext()) {
                                                    String key = keys.next();
                                                    if (key.equals("m3u8")) {
                                                        castUrl = "m3u8";
                                                        break;
                                                    }
                                                }
                                            }

                                            streamUrl = jsonObject.getString(castUrl);
                                        }
                                    }

                                    // This check runs after the ".ts" block, but the two format
                                    // values rule each other out, so at most one of the blocks
                                    // sets streamUrl.
                                    if (allowedFormat != null && !allowedFormat.isEmpty()) {
                                        if (allowedFormat.equals(".m3u8")) {
                                            Iterator<String> keys = jsonObject.keys();

                                            while (keys.hasNext()) {
                                                String key = keys.next();
                                                if (key.equals("m3u8")) {
                                                    castUrl = "m3u8";
                                                    break;
                                                }
                                            }

                                            if (castUrl.equals("")) {
                                                keys = jsonObject.keys();

                                                while (keys.hasNext()) {
                                                    String key = keys.next();
                                                    if (key.equals("ts")) {
                                                        castUrl = "ts";
                                                        break;
                                                    }
                                                }
                                            }

                                            streamUrl = jsonObject.getString(castUrl);
                                        }
                                    }

                                    // The resolved URL replaces the key, so castUrl holds an
                                    // address from here on or stays empty when no format was
                                    // allowed.
                                    castUrl = streamUrl;
                                } catch (Exception e) {
                                    castUrl = "";
                                }
                            } else {
                                // Any type other than m3u and onestream_api casts the live m3u8
                                // address that PlayerUtils builds from the numeric stream id.
                                castUrl = PlayerUtils.buildStreamUrl(context, liveStreamId, "m3u8", "live");
                            }

                            // A plain string comparison: only an exact match with what the
                            // receiver is playing opens ExpandedControlsActivity, and any other
                            // URL, even an empty one, is loaded as new media.
                            if (castContentId.equals(castUrl)) {
                                Intent intent = new Intent(context, ExpandedControlsActivity.class);
                                context.startActivity(intent);
                            } else {
                                // The title and the icon URL travel with the media as metadata; an
                                // empty icon URL is still parsed and attached.
                                MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
                                metadata.putString(MediaMetadata.KEY_TITLE, title);
                                metadata.addImage(new WebImage(Uri.parse(iconUrl)));
                                CastLauncher.loadRemoteMedia(mainHandler, castSession.getRemoteMediaClient(), castUrl, metadata, context);
                            }
                        } else {
                            // Without a connected session the built-in player starts with this
                            // row's id and type, its index in liveList, categoryFilter and
                            // sourceTag.
                            PlayerUtils.startPlayer(context, "Built-in Player ( Default )", liveStreamId, streamType, clickedPosition, "", "", "", categoryFilter, "", sourceTag);
                        }
                    });

                    // The same tap handling as the card; here an exception from the Cast lookup is
                    // dropped without printing and castSession keeps its earlier value.
                    viewHolder.iconView.setOnClickListener(view -> {
                        String castUrl = "";
                        int clickedPosition = 0;
                        if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {
                            clickedPosition = findItemPosition(url, "m3u");
                        } else if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("onestream_api")) {
                            clickedPosition = findItemPosition(oneStreamId, "onestream_api");
                        } else {
                            clickedPosition = findItemPosition(String.valueOf(liveStreamId), "api");
                        }

                        try {
                            castSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
                        } catch (Exception ignored) {
                        }

                        if (castSession != null && castSession.isConnected()) {
                            if (castSession != null && castSession.getRemoteMediaClient() != null && castSession.getRemoteMediaClient().getMediaInfo() != null && castSession.getRemoteMediaClient().getMediaInfo().getContentId() != null) {
                                castContentId = castSession.getRemoteMediaClient().getMediaInfo().getContentId();
                            }

                            if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {
                                castUrl = url;
                            } else if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("onestream_api")) {
                                // The stream JSON holds one URL per format; take the allowed one, else the other
                                try {
                                    JSONObject jsonObject = new JSONObject(url);
                                    String streamUrl = "";
                                    SharedPreferences formatPreferences = context.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE);
                                    String allowedFormat = formatPreferences.getString("allowedFormat", "");
                                    if (allowedFormat != null && !allowedFormat.isEmpty()) {
                                        if (allowedFormat.equals(".ts")) {
                                            Iterator<String> keys = jsonObject.keys();

                                            while (keys.hasNext()) {
                                                String key = keys.next();
                                                if (key.equals("ts")) {
                                                    castUrl = "ts";
                                                    break;
                                                }
                                            }

                                            if (castUrl.equals("")) {
                                                keys = jsonObject.keys();

                                                while (keys.hasNext()) {
                                                    String key = keys.next();
                                                    if (key.equals("m3u8")) {
                                                        castUrl = "m3u8";
                                                        break;
                                                    }
                                                }
                                            }

                                            streamUrl = jsonObject.getString(castUrl);
                                        }
                                    }

                                    if (allowedFormat != null && !allowedFormat.isEmpty()) {
                                        if (allowedFormat.equals(".m3u8")) {
                                            Iterator<String> keys = jsonObject.keys();

                                            while (keys.hasNext()) {
                                                String key = keys.next();
                                                if (key.equals("m3u8")) {
                                                    castUrl = "m3u8";
                                                    break;
                                                }
                                            }

                                            if (castUrl.equals("")) {
                                                keys = jsonObject.keys();

                                                while (keys.hasNext()) {
                                                    String key = keys.next();
                                                    if (key.equals("ts")) {
                                                        castUrl = "ts";
                                                        break;
                                                    }
                                                }
                                            }

                                            streamUrl = jsonObject.getString(castUrl);
                                        }
                                    }

                                    castUrl = streamUrl;
                                } catch (Exception ignored) {
                                    castUrl = "";
                                }
                            } else {
                                castUrl = PlayerUtils.buildStreamUrl(context, liveStreamId, "m3u8", "live");
                            }

                            if (castContentId.equals(castUrl)) {
                                Intent intent = new Intent(context, ExpandedControlsActivity.class);
                                context.startActivity(intent);
                            } else {
                                MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
                                metadata.putString(MediaMetadata.KEY_TITLE, title);
                                metadata.addImage(new WebImage(Uri.parse(iconUrl)));

                                CastLauncher.loadRemoteMedia(mainHandler, castSession.getRemoteMediaClient(), castUrl, metadata, context);
                            }
                        } else {
                            PlayerUtils.startPlayer(context, "Built-in Player ( Default )", liveStreamId, streamType, clickedPosition, "", "", "", categoryFilter, "", sourceTag);
                        }
                    });

                    // The same tap handling for the row's root layout, which is the view that
                    // takes focus on TV.
                    viewHolder.rootLayout.setOnClickListener(view -> {
                        String castUrl = "";
                        int clickedPosition = 0;
                        if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {
                            clickedPosition = findItemPosition(url, "m3u");
                        } else if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("onestream_api")) {
                            clickedPosition = findItemPosition(oneStreamId, "onestream_api");
                        } else {
                            clickedPosition = findItemPosition(String.valueOf(liveStreamId), "api");
                        }

                        try {
                            castSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
                        } catch (Exception ignored) {
                        }

                        if (castSession != null && castSession.isConnected()) {
                            if (castSession != null && castSession.getRemoteMediaClient() != null && castSession.getRemoteMediaClient().getMediaInfo() != null && castSession.getRemoteMediaClient().getMediaInfo().getContentId() != null) {
                                castContentId = castSession.getRemoteMediaClient().getMediaInfo().getContentId();
                            }

                            if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {
                                castUrl = url;
                            } else if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("onestream_api")) {
                                // The stream JSON holds one URL per format; take the allowed one, else the other
                                try {
                                    JSONObject jsonObject = new JSONObject(url);
                                    String streamUrl = "";
                                    SharedPreferences formatPreferences = context.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE);
                                    String allowedFormat = formatPreferences.getString("allowedFormat", "");
                                    if (allowedFormat != null && !allowedFormat.isEmpty()) {
                                        if (allowedFormat.equals(".ts")) {
                                            Iterator<String> keys = jsonObject.keys();

                                            while (keys.hasNext()) {
                                                String key = keys.next();
                                                if (key.equals("ts")) {
                                                    castUrl = "ts";
                                                    break;
                                                }
                                            }

                                            if (castUrl.equals("")) {
                                                keys = jsonObject.keys();

                                                while (keys.hasNext()) {
                                                    String key = keys.next();
                                                    if (key.equals("m3u8")) {
                                                        castUrl = "m3u8";
                                                        break;
                                                    }
                                                }
                                            }

                                            streamUrl = jsonObject.getString(castUrl);
                                        }
                                    }

                                    if (allowedFormat != null && !allowedFormat.isEmpty()) {
                                        if (allowedFormat.equals(".m3u8")) {
                                            Iterator<String> keys = jsonObject.keys();

                                            while (keys.hasNext()) {
                                                String key = keys.next();
                                                if (key.equals("m3u8")) {
                                                    castUrl = "m3u8";
                                                    break;
                                                }
                                            }

                                            if (castUrl.equals("")) {
                                                keys = jsonObject.keys();

                                                while (keys.hasNext()) {
                                                    String key = keys.next();
                                                    if (key.equals("ts")) {
                                                        castUrl = "ts";
                                                        break;
                                                    }
                                                }
                                            }

                                            streamUrl = jsonObject.getString(castUrl);
                                        }
                                    }

                                    castUrl = streamUrl;
                                } catch (Exception ignored) {
                                    castUrl = "";
                                }
                            } else {
                                castUrl = PlayerUtils.buildStreamUrl(context, liveStreamId, "m3u8", "live");
                            }

                            if (castContentId.equals(castUrl)) {
                                Intent intent = new Intent(context, ExpandedControlsActivity.class);
                                context.startActivity(intent);
                            } else {
                                MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
                                metadata.putString(MediaMetadata.KEY_TITLE, title);
                                metadata.addImage(new WebImage(Uri.parse(iconUrl)));
                                CastLauncher.loadRemoteMedia(mainHandler, castSession.getRemoteMediaClient(), castUrl, metadata, context);
                            }
                        } else {
                            PlayerUtils.startPlayer(context, "Built-in Player ( Default )", liveStreamId, streamType, clickedPosition, "", "", "", categoryFilter, "", sourceTag);
                        }
                    });


                    // A long press in category "-6" opens the favourites popup for this row.
                    // Anywhere else it toggles the favourite straight away through the store that
                    // the app type and the sync flag select.
                    viewHolder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (categoryFilter.equals("-6")) {
                                showFavouriteMenu(viewHolder, position, rowList);
                                return true;
                            } else {
                                // With sync on, m3u favourites go to the listener keyed by URL,
                                // with "m3u" passed as the category argument. With sync off, the
                                // database lookup decides whether toggleM3uFavourite removes or
                                // adds.
                                if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {
                                    if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                                        listener.updateLiveFavourite(context, url, "m3u");
                                    } else {
                                        ArrayList m3uFavourites = liveStreamDb.checkFavourite(url, SharepreferenceDBHandler.getUserID(context));
                                        toggleM3uFavourite(m3uFavourites, viewHolder, position, rowList);
                                    }
                                } else if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("stalker_api")) {
                                    // The dialog stays up until onLiveFavouriteSet or
                                    // onErrorMessage runs, or until add or remove throws and hides
                                    // it. pendingFavId is cleared first so a request that fails
                                    // early leaves no stale id behind.
                                    PlayerUtils.showProgressDialog(context);
                                    pendingFavId = 0;
                                    if (favIds != null && favIds.size() > 0) {
                                        // An id already in the list is removed and any other id is
                                        // added; an empty or null list can only add.
                                        if (favIds.contains(liveStreamId)) {
                                            try {
                                                removeStalkerFavourite(liveStreamId, viewHolder);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                addStalkerFavourite(liveStreamId, viewHolder);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        try {
                                            addStalkerFavourite(liveStreamId, viewHolder);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                                    // With sync on, "radio_streams" mode sends radio favourites
                                    // and any other mode sends live ones. onestream_api rows are
                                    // keyed by OneStream id, all others by the numeric id as text,
                                    // with categoryId passed alongside.
                                    if (SharepreferenceDBHandler.getCurrentAPPType(context).equalsIgnoreCase("onestream_api")) {
                                        if (mode.equalsIgnoreCase("radio_streams")) {
                                            listener.updateRadioFavourite(context, oneStreamId, categoryId);
                                        } else {
                                            listener.updateLiveFavourite(context, oneStreamId, categoryId);
                                        }
                                    } else if (mode.equalsIgnoreCase("radio_streams")) {
                                        listener.updateRadioFavourite(context, String.valueOf(liveStreamId), categoryId);
                                    } else {
                                        listener.updateLiveFavourite(context, String.valueOf(liveStreamId), categoryId);
                                    }
                                } else {
                                    // With sync off, the same database lookup the badge uses
                                    // decides the toggle: a non-empty result removes the favourite
                                    // and an empty one adds it.
                                    ArrayList liveFavourites = databaseHandler.checkFavourite(liveStreamId, categoryId, streamType, SharepreferenceDBHandler.getUserID(context), oneStreamId);
                                    toggleLiveFavourite(liveFavourites, viewHolder, position, rowList);
                                }

                                // Returning true consumes the long press, so the view does not
                                // also handle it as a tap.
                                return true;
                            }
                        }
                    });
                    // The same long-press logic on the icon view, so the whole row responds the
                    // same wherever it is pressed.
                    viewHolder.iconView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (categoryFilter.equals("-6")) {
                                showFavouriteMenu(viewHolder, position, rowList);
                                return true;
                            } else {
                                if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {
                                    if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                                        listener.updateLiveFavourite(context, url, "m3u");
                                    } else {
                                        ArrayList m3uFavourites = liveStreamDb.checkFavourite(url, SharepreferenceDBHandler.getUserID(context));
                                        toggleM3uFavourite(m3uFavourites, viewHolder, position, rowList);
                                    }
                                } else if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("stalker_api")) {
                                    PlayerUtils.showProgressDialog(context);
                                    pendingFavId = 0;
                                    if (favIds != null && favIds.size() > 0) {
                                        if (favIds.contains(liveStreamId)) {
                                            try {
                                                removeStalkerFavourite(liveStreamId, viewHolder);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                addStalkerFavourite(liveStreamId, viewHolder);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        try {
                                            addStalkerFavourite(liveStreamId, viewHolder);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                                    if (SharepreferenceDBHandler.getCurrentAPPType(context).equalsIgnoreCase("onestream_api")) {
                                        if (mode.equalsIgnoreCase("radio_streams")) {
                                            listener.updateRadioFavourite(context, oneStreamId, categoryId);
                                        } else {
                                            listener.updateLiveFavourite(context, oneStreamId, categoryId);
                                        }
                                    } else if (mode.equalsIgnoreCase("radio_streams")) {
                                        listener.updateRadioFavourite(context, String.valueOf(liveStreamId), categoryId);
                                    } else {
                                        listener.updateLiveFavourite(context, String.valueOf(liveStreamId), categoryId);
                                    }
                                } else {
                                    ArrayList liveFavourites = databaseHandler.checkFavourite(liveStreamId, categoryId, streamType, SharepreferenceDBHandler.getUserID(context), oneStreamId);
                                    toggleLiveFavourite(liveFavourites, viewHolder, position, rowList);
                                }

                                return true;
                            }
                        }
                    });

                    // The same long-press logic on the card view.
                    viewHolder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (categoryFilter.equals("-6")) {
                                showFavouriteMenu(viewHolder, position, rowList);
                                return true;
                            } else {
                                if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {
                                    if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                                        listener.updateLiveFavourite(context, url, "m3u");
                                    } else {
                                        ArrayList m3uFavourites = liveStreamDb.checkFavourite(url, SharepreferenceDBHandler.getUserID(context));
                                        toggleM3uFavourite(m3uFavourites, viewHolder, position, rowList);
                                    }
                                } else if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("stalker_api")) {
                                    PlayerUtils.showProgressDialog(context);
                                    pendingFavId = 0;
                                    if (favIds != null && favIds.size() > 0) {
                                        if (favIds.contains(liveStreamId)) {
                                            try {
                                                removeStalkerFavourite(liveStreamId, viewHolder);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                addStalkerFavourite(liveStreamId, viewHolder);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        try {
                                            addStalkerFavourite(liveStreamId, viewHolder);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                                    if (SharepreferenceDBHandler.getCurrentAPPType(context).equalsIgnoreCase("onestream_api")) {
                                        if (mode.equalsIgnoreCase("radio_streams")) {
                                            listener.updateRadioFavourite(context, oneStreamId, categoryId);
                                        } else {
                                            listener.updateLiveFavourite(context, oneStreamId, categoryId);
                                        }
                                    } else if (mode.equalsIgnoreCase("radio_streams")) {
                                        listener.updateRadioFavourite(context, String.valueOf(liveStreamId), categoryId);
                                    } else {
                                        listener.updateLiveFavourite(context, String.valueOf(liveStreamId), categoryId);
                                    }
                                } else {
                                    ArrayList liveFavourites = databaseHandler.checkFavourite(liveStreamId, categoryId, streamType, SharepreferenceDBHandler.getUserID(context), oneStreamId);
                                    toggleLiveFavourite(liveFavourites, viewHolder, position, rowList);
                                }

                                return true;
                            }
                        }
                    });
                    // A focus request left pending elsewhere through AppConstants is honoured
                    // once, when its position is bound: the flag is cleared, the position reset to
                    // 0 and dataChanged raised.
                    if (position == AppConstants.pendingFocusPosition && AppConstants.hasPendingFocus) {
                        dataChanged = true;
                        AppConstants.hasPendingFocus = false;

                        viewHolder.rootLayout.requestFocus();
                        AppConstants.pendingFocusPosition = 0;
                    }

                }

                // Each bind attaches a listener holding this position, so a recycled view reports
                // the position it now shows.
                viewHolder.rootLayout.setOnFocusChangeListener(new FocusPositionListener(position));
                // When the row that held focus is bound again, for example after
                // notifyDataSetChanged, focus is requested on it so the focus does not jump to
                // another row.
                if (position == getFocusPosition()) {

                    viewHolder.rootLayout.requestFocus();
                    return;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Stalker callbacks with empty bodies are not used by this adapter; the ones that do work
     * are onErrorMessage, onLiveFavouriteSet and onLiveFavIdsLoaded.
     */
    @Override
    public void onChannelFavouriteSet(StalkerSetLiveFavCallback stalkerSetLiveFavCallback, ChannelEntry channel, int position) {

    }

    @Override
    public void onGenresLoaded(StalkerGetGenresCallback stalkerGetGenresCallback) {

    }

    @Override
    public void onChannelSelected(ChannelEntry channel, int position) {

    }

    @Override
    public void onCastCallback(StalkerGetVODByCatCallback stalkerGetVODByCatCallback) {

    }

    @Override
    public void onTokenLoaded(StalkerTokenCallback stalkerTokenCallback) {

    }

    @Override
    public void onItemSelected(StalkerEntry genre, int position) {

    }

    /**
     * Each row inflates the same layout, matching getItemViewType, which returns 0 for every
     * position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.adapter_live_streams, viewGroup, false);
        return new StreamViewHolder(v);
    }

    /**
     * Hides the progress dialog that a Stalker long press showed, so a failed request does not
     * leave it on screen. pendingFavId is left as it is, and the next long press clears it.
     */
    @Override
    public void onErrorMessage(String s) {
        try {
            PlayerUtils.hideProgressDialog();

        } catch (Exception ignored) {
        }
    }

    @Override
    public void onHint(String s) {

    }

    @Override
    public void onAllChannelsLoaded(StalkerGetAllChannelsCallback stalkerGetAllChannelsCallback) {

    }

    @Override
    public void onVodCategoriesLoaded(StalkerGetVodCategoriesCallback stalkerGetVodCategoriesCallback) {

    }

    /**
     * Runs only when the portal returns js equal to true. favIds is re-read from the singleton,
     * pendingFavId is then appended for "added" or removed by value for any other action, and the
     * badge on the holder passed with the request is updated. For example, adding 12 to [5, 9]
     * ends with [5, 9, 12] and a visible, animated badge.
     */
    @Override
    public void onLiveFavouriteSet(StalkerSetLiveFavCallback res, StreamViewHolder holder, String action, String url) {
        try {
            PlayerUtils.hideProgressDialog();
            if (res != null && res.getJs() != null) {
                if (res.getJs().equals(true)) {
                    this.favIds = StalkerLiveFavIdsSingleton.getInstance().getFavIdsList();
                    if (action.equals("added")) {
                        if (this.pendingFavId != 0) {
                            this.favIds.add(Integer.valueOf(this.pendingFavId));
                        }

                        StalkerLiveFavIdsSingleton.getInstance().setFavIdsList(this.favIds);
                        holder.favouriteIcon.startAnimation(this.fadeAnimation);
                        holder.favouriteIcon.setVisibility(View.VISIBLE);
                    } else {
                        if (this.pendingFavId != 0) {
                            // Integer.valueOf makes this remove the matching value; a bare int
                            // would call remove by index instead.
                            this.favIds.remove(Integer.valueOf(this.pendingFavId));
                            StalkerLiveFavIdsSingleton.getInstance().setFavIdsList(this.favIds);
                        }

                        holder.favouriteIcon.setVisibility(View.INVISIBLE);
                    }

                    // The owning activity, when it is a LiveAllDataSingleActivity, is told so that
                    // it can refresh whatever depends on favourites.
                    this.dataChanged = true;
                    if (this.context instanceof LiveAllDataSingleActivity) {
                        ((LiveAllDataSingleActivity) this.context).onFavouriteChanged();
                    }

                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onLiveFavouriteItem(StalkerSetLiveFavCallback stalkerSetLiveFavCallback, StalkerEntry genre, int position) {

    }

    @Override
    public void onAdLoaded(StalkerGetAdCallback stalkerGetAdCallback, int position) {

    }

    /**
     * When the favourites list for mode is null or empty, the activity is told there are no
     * favourites and displayList is left unchanged. Otherwise displayList takes the favourites in
     * place, but only if it already has rows; an empty displayList stays empty. This method does
     * not call notifyDataSetChanged.
     */
    public void refreshFavouriteList() {
        if (this.mode.equalsIgnoreCase("live")) {
            if (VodAllCategoriesSingleton.getInstance().getLiveFavList() == null || VodAllCategoriesSingleton.getInstance().getLiveFavList().size() == 0) {
                if (this.context instanceof LiveAllDataSingleActivity) {
                    ((LiveAllDataSingleActivity) this.context).showNoFavourites();
                }

                return;
            }

            if (this.displayList != null && this.displayList.size() > 0) {
                this.displayList.clear();
                this.displayList.addAll(VodAllCategoriesSingleton.getInstance().getLiveFavList());
            }
        } else {
            if (VodAllCategoriesSingleton.getInstance().getRadioFavList() == null || VodAllCategoriesSingleton.getInstance().getRadioFavList().size() == 0) {
                if (this.context instanceof LiveAllDataSingleActivity) {
                    ((LiveAllDataSingleActivity) this.context).showNoFavourites();
                }

                return;
            }

            if (this.displayList != null && this.displayList.size() > 0) {
                this.displayList.clear();
                this.displayList.addAll(VodAllCategoriesSingleton.getInstance().getRadioFavList());
            }
        }

    }

    @Override
    public void onLoadError(String s) {

    }

    @Override
    public void onWarning(String s) {

    }

    /**
     * The portal receives the whole favourite list as comma-separated ids with the new id last;
     * for example [5, 9] plus 12 gives "5,9,12", and an empty list gives "12". pendingFavId is set
     * before the request so that onLiveFavouriteSet can add this id once the portal confirms.
     */
    public final void addStalkerFavourite(int streamID, StreamViewHolder viewHolder) {
        try {
            StringBuilder streamIDs = new StringBuilder();
            if (this.favIds != null && this.favIds.size() > 0) {
                for (int i = 0; i < this.favIds.size(); i++) {
                    streamIDs.append(this.favIds.get(i));
                    streamIDs.append(",");
                }
                streamIDs.append(streamID);
            } else {
                streamIDs.append(streamID);
            }
            this.pendingFavId = streamID;
            // The token and MAC address are read from preferences on every request, so a session
            // renewed since the adapter was built is used.
            String sToken = SharepreferenceDBHandler.getStalkerToken(this.context);
            String macAddress = SharepreferenceDBHandler.getLoggedInMacAddress(this.context);
            this.stalkerPresenter.setLiveFavourite(macAddress, sToken, viewHolder, streamIDs.toString(), "added", "");
        } catch (Exception e) {
            // Any failure while preparing or sending the request hides the progress dialog that
            // the long press showed.
            PlayerUtils.hideProgressDialog();
        }
    }

    @Override
    public void onNotice(String s) {

    }

    /**
     * Builds the database favourite from the row at position in the list it was bound from,
     * turning the text stream id into a number through PlayerUtils.toInt and storing it under the
     * row's stream type.
     */
    public final void addLiveFavourite(RecyclerView.ViewHolder holder, int position, ArrayList list) {
        StreamViewHolder viewHolder = (StreamViewHolder) holder;
        FavouriteDBModel favourite = new FavouriteDBModel();
        favourite.setCategoryID(((LiveStreamsDBModel) list.get(position)).getCategoryId());
        favourite.setStreamID(PlayerUtils.toInt(((LiveStreamsDBModel) list.get(position)).getStreamId()));
        favourite.setStreamIDOneStream(((LiveStreamsDBModel) list.get(position)).getStreamIdOneStream());
        favourite.setName(((LiveStreamsDBModel) list.get(position)).getName());
        favourite.setNum(((LiveStreamsDBModel) list.get(position)).getNum());
        favourite.setUserID(SharepreferenceDBHandler.getUserID(this.context));
        this.databaseHandler.addToFavourite(favourite, ((LiveStreamsDBModel) list.get(position)).getStreamType());
        viewHolder.favouriteIcon.startAnimation(this.fadeAnimation);
        viewHolder.favouriteIcon.setVisibility(View.VISIBLE);
    }

    /**
     * m3u favourites are keyed by URL together with user id, name and category, which is why the
     * badge and the removal also look them up by URL.
     */
    public final void addM3uFavourite(RecyclerView.ViewHolder holder, int position, ArrayList list) {
        StreamViewHolder viewHolder = (StreamViewHolder) holder;
        FavouriteM3UModel favourite = new FavouriteM3UModel();
        favourite.setUrl(((LiveStreamsDBModel) list.get(position)).getUrl());
        favourite.setUserID(SharepreferenceDBHandler.getUserID(this.context));
        favourite.setName(((LiveStreamsDBModel) list.get(position)).getName());
        favourite.setCategoryID(((LiveStreamsDBModel) list.get(position)).getCategoryId());
        this.liveStreamDb.addToFavourite(favourite);
        viewHolder.favouriteIcon.startAnimation(this.fadeAnimation);
        viewHolder.favouriteIcon.setVisibility(View.VISIBLE);
    }

    /**
     * arrayList is the result of the database lookup: a non-empty result means the row is already
     * a favourite, so it is removed, and an empty one means it is added.
     */
    public final void toggleLiveFavourite(ArrayList arrayList, RecyclerView.ViewHolder holder, int position, ArrayList list) {
        if (arrayList.size() > 0) {
            this.removeLiveFavourite(holder, position, list);
        } else {
            this.addLiveFavourite(holder, position, list);
        }

        // Raised on every toggle so the activity and any caller checking getDataChanged see the
        // change.
        this.dataChanged = true;
        if (this.context instanceof LiveAllDataSingleActivity) {
            ((LiveAllDataSingleActivity) this.context).onFavouriteChanged();
        }

    }

    /**
     * Keeps focusPosition on the row that holds focus. Each bound row gets its own instance
     * holding the position it was bound at.
     */
    public class FocusPositionListener implements View.OnFocusChangeListener {
        public int position;

        public FocusPositionListener(int position) {
            this.position = position;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Gaining focus stores this row's position and losing it resets the field to -1, the
            // value that means no row is focused.
            if (hasFocus) {
                // Row has gained focus, store the position
                setFocusPosition(position);
            } else {
                // Row has lost focus, clear the position
                setFocusPosition(-1);
            }
        }
    }

    /**
     * Searches liveList by channel name. Android's Filter calls performFiltering off the UI thread
     * and publishResults on it.
     */
    public class LiveFilter extends Filter {
        public LiveFilter() {
        }

        @Override
        public Filter.FilterResults performFiltering(CharSequence constraint) {
            // The query is lower-cased and matched against the lower-cased name, so "bbc" matches
            // "BBC One". An empty query matches every row, which restores the full list.
            String filterString = constraint.toString().toLowerCase();
            Filter.FilterResults results = new Filter.FilterResults();
            ArrayList list = liveList;
            int nlist;
            if (list != null) {
                nlist = list.size();
                // Results go into a new list, so the source list is never changed by a search.
                ArrayList filterList = new ArrayList(nlist);

                for (int j = 0; j < nlist; j++) {
                    LiveStreamsDBModel model = (LiveStreamsDBModel) list.get(j);
                    if (model.getName().toLowerCase().contains(filterString) || model.getName().contains(filterString)) {
                        filterList.add(model);
                    }
                }

                results.values = filterList;
                results.count = filterList.size();
            } else {
                // A null source gives a null result, which publishResults leaves without touching
                // displayList's state or the view.
                results.values = null;
                results.count = 0;
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // The filtered list becomes displayList and the rows are redrawn before the
                // activity's empty-result or list views are switched. If the context is not a
                // LiveAllDataSingleActivity, the cast throws after notifyDataSetChanged and the
                // catch drops it.
                displayList = (ArrayList) results.values;
                if (displayList != null) {
                    notifyDataSetChanged();
                    // Zero matches hide the list and show the "no results" text, and the method
                    // returns before the list is shown again.
                    if (displayList != null && displayList.size() == 0) {
                        ((LiveAllDataSingleActivity) context).hideChannelList();
                        ((LiveAllDataSingleActivity) context).showNoRecordMessage(context.getResources().getString(StringRes.no_results_found));
                        return;
                    }

                    ((LiveAllDataSingleActivity) context).hideNoRecordMessage();
                    ((LiveAllDataSingleActivity) context).showChannelList();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The same name search as LiveFilter, run over continueWatchingList; its result goes into
     * continueWatchingItems.
     */
    public class ContinueWatchingFilter extends Filter {
        public ContinueWatchingFilter() {
        }

        @Override
        public Filter.FilterResults performFiltering(CharSequence constraint) {
            // The query is lower-cased and matched against the lower-cased name, so an empty query
            // returns every continue-watching row.
            String filterString = constraint.toString().toLowerCase();
            Filter.FilterResults results = new Filter.FilterResults();
            List list = continueWatchingList;
            int nlist;
            int j;
            if (list != null) {
                nlist = list.size();
                List filterList = new ArrayList(nlist);

                for (j = 0; j < nlist; ++j) {
                    LiveStreamsDBModel model = (LiveStreamsDBModel) list.get(j);
                    if (model.getName().toLowerCase().contains(filterString) || model.getName().contains(filterString)) {
                        filterList.add(model);
                    }
                }

                results.values = filterList;
                results.count = filterList.size();
            } else {
                results.values = null;
                results.count = 0;
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, Filter.FilterResults results) {
            try {
                // The filtered list becomes continueWatchingItems, which is what getItemCount and
                // onBindViewHolder read in continue-watching mode.
                continueWatchingItems = (ArrayList) results.values;
                if (continueWatchingItems != null) {
                    notifyDataSetChanged();
                    if (continueWatchingItems.size() == 0) {
                        ((LiveAllDataSingleActivity) context).hideChannelList();
                        ((LiveAllDataSingleActivity) context).showNoRecordMessage(context.getResources().getString(StringRes.no_results_found));
                        return;
                    }

                    ((LiveAllDataSingleActivity) context).hideNoRecordMessage();
                    ((LiveAllDataSingleActivity) context).showChannelList();
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public Filter getFilter() {
        // Returns the filter that matches the list this adapter shows, so a search never replaces
        // the list that is not on screen.
        return this.listType.equals("continue_watching") ? this.continueWatchingFilter : this.liveFilter;
    }

    @Override
    public void onDebugMessage(String s) {

    }

    /**
     * The same toggle as toggleLiveFavourite for m3u rows: a non-empty lookup by URL removes the
     * favourite and an empty one adds it.
     */
    public final void toggleM3uFavourite(ArrayList arrayList, RecyclerView.ViewHolder holder, int position, ArrayList list) {
        if (arrayList.size() > 0) {
            this.removeM3uFavourite(holder, position, list);
        } else {
            this.addM3uFavourite(holder, position, list);
        }

        this.dataChanged = true;
        if (this.context instanceof LiveAllDataSingleActivity) {
            ((LiveAllDataSingleActivity) this.context).onFavouriteChanged();
        }

    }

    /**
     * Lets the host check whether favourites or pending focus changed since the last
     * resetDataChanged.
     */
    public boolean getDataChanged() {
        return this.dataChanged;
    }

    public int getFocusPosition() {
        return this.focusPosition;
    }

    /**
     * Returns the index in liveList of the first row whose key equals target: the URL for "m3u",
     * the OneStream id for "onestream_api" and getStreamId for any other method. For example, URLs
     * [u0, u1, u2] with target u2 give 2. No match, an empty list and any exception all give 0,
     * the same as the first row.
     */
    public int findItemPosition(String target, String method) {
        int pos = 0;

        try {
            if (this.liveList != null && this.liveList.size() > 0) {
                if (method.equals("m3u")) {
                    int i = 0;

                    for (int size = this.liveList.size(); i < size; ++i) {
                        // Matching is exact and case-sensitive, unlike the badge lookups, which
                        // ignore case.
                        if (((LiveStreamsDBModel) this.liveList.get(i)).getUrl().equals(target)) {
                            pos = i;
                            return pos;
                        }
                    }

                    return pos;
                } else {
                    int i = 0;

                    for (int size = this.liveList.size(); i < size; ++i) {
                        // "onestream_api" compares against the OneStream id, "api" against getStreamId.
                        LiveStreamsDBModel row = (LiveStreamsDBModel) this.liveList.get(i);
                        if ((method.equals("onestream_api") ? row.getStreamIdOneStream() : row.getStreamId()).equals(target)) {
                            pos = i;
                            return pos;
                        }
                    }

                    return pos;
                }
            }
        } catch (Exception e) {

            return pos;
        }

        return pos;
    }

    /**
     * Shows the favourite popup for the row at position. Menu item 0 is left visible when the row
     * is not a favourite and item 1 when it is, and the listener object passed to the menu handles
     * the choice.
     */
    public final void showFavouriteMenu(RecyclerView.ViewHolder holder, int position, ArrayList list) {
        try {
            StreamViewHolder viewHolder;
            PopupMenu popupMenuHelper;
            ArrayList arrayList;
            String liveStreamId = "";
            if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {
                if (list != null && list.size() > 0) {
                    viewHolder = (StreamViewHolder) holder;
                    popupMenuHelper = new PopupMenu(context, viewHolder.cardView);
                    popupMenuHelper.inflate(MenuRes.favourite_menu);
                    final String url = ((LiveStreamsDBModel) list.get(position)).getUrl();
                    // With sync on, m3u rows are looked up by URL, ignoring case, in the
                    // favourites list chosen by mode. As with the badge, every miss shows item 0
                    // and a match shows item 1 and stops.
                    if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                        if (this.mode.equalsIgnoreCase("live")) {
                            if (VodAllCategoriesSingleton.getInstance().getLiveFavList() != null && VodAllCategoriesSingleton.getInstance().getLiveFavList().size() > 0) {
                                Iterator liveFavIterator = VodAllCategoriesSingleton.getInstance().getLiveFavList().iterator();

                                while (liveFavIterator.hasNext()) {
                                    LiveStreamsDBModel model = (LiveStreamsDBModel) liveFavIterator.next();
                                    if (model.getUrl().equalsIgnoreCase(url)) {
                                        popupMenuHelper.getMenu().getItem(0).setVisible(false);
                                        popupMenuHelper.getMenu().getItem(1).setVisible(true);
                                        break;
                                    }

                                    popupMenuHelper.getMenu().getItem(0).setVisible(true);
                                    popupMenuHelper.getMenu().getItem(1).setVisible(false);
                                }
                            } else {
                                popupMenuHelper.getMenu().getItem(0).setVisible(true);
                                popupMenuHelper.getMenu().getItem(1).setVisible(false);
                            }
                        } else if (VodAllCategoriesSingleton.getInstance().getRadioFavList() != null && VodAllCategoriesSingleton.getInstance().getRadioFavList().size() > 0) {
                            Iterator radioFavIterator = VodAllCategoriesSingleton.getInstance().getRadioFavList().iterator();

                            while (radioFavIterator.hasNext()) {
                                LiveStreamsDBModel model = (LiveStreamsDBModel) radioFavIterator.next();
                                if (model.getUrl().equalsIgnoreCase(url)) {
                                    popupMenuHelper.getMenu().getItem(0).setVisible(false);
                                    popupMenuHelper.getMenu().getItem(1).setVisible(true);
                                    break;
                                }

                                popupMenuHelper.getMenu().getItem(0).setVisible(true);
                                popupMenuHelper.getMenu().getItem(1).setVisible(false);
                            }
                        } else {
                            popupMenuHelper.getMenu().getItem(0).setVisible(true);
                            popupMenuHelper.getMenu().getItem(1).setVisible(false);
                        }
                    } else {
                        // With sync off, the database lookup by URL and user decides which of the
                        // two items is shown.
                        arrayList = this.liveStreamDb.checkFavourite(url, SharepreferenceDBHandler.getUserID(context));
                        if (arrayList.size() > 0) {
                            popupMenuHelper.getMenu().getItem(0).setVisible(false);
                            popupMenuHelper.getMenu().getItem(1).setVisible(true);
                        } else {
                            popupMenuHelper.getMenu().getItem(0).setVisible(true);
                            popupMenuHelper.getMenu().getItem(1).setVisible(false);
                        }
                    }

                    popupMenuHelper.setOnMenuItemClickListener(new M3uFavouriteMenuListener(this, url, viewHolder, position, list));
                    popupMenuHelper.show();
                }
            } else if (list != null && list.size() > 0) {
                viewHolder = (StreamViewHolder) holder;
                popupMenuHelper = new PopupMenu(context, viewHolder.cardView);
                popupMenuHelper.inflate(MenuRes.favourite_menu);
                // For every non-m3u app type the popup is keyed by id; the row model is kept so
                // that its category and type can be passed to the lookup and to the listener.
                LiveStreamsDBModel streamModel = (LiveStreamsDBModel) list.get(position);

                String oneStreamId;
                try {
                    oneStreamId = streamModel.getStreamIdOneStream();
                } catch (Exception e) {
                    e.printStackTrace();
                    oneStreamId = "";
                }

                // The OneStream id overrides the stream id when both are set; for example stream
                // id "77" and OneStream id "ab12" give "ab12". A row with neither keeps an empty
                // key.
                if (((LiveStreamsDBModel) list.get(position)).getStreamId() != null) {
                    liveStreamId = ((LiveStreamsDBModel) list.get(position)).getStreamId();
                }

                if (((LiveStreamsDBModel) list.get(position)).getStreamIdOneStream() != null) {
                    liveStreamId = ((LiveStreamsDBModel) list.get(position)).getStreamIdOneStream();
                }

                // With sync on, onestream_api compares the key with each favourite's OneStream id
                // and all other types compare it with getStreamId, both ignoring case, showing
                // item 1 on the first match.
                if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                    if (this.mode.equalsIgnoreCase("live")) {
                        if (VodAllCategoriesSingleton.getInstance().getLiveFavList() != null && VodAllCategoriesSingleton.getInstance().getLiveFavList().size() > 0) {
                            Iterator liveFavIterator = VodAllCategoriesSingleton.getInstance().getLiveFavList().iterator();

                            while (liveFavIterator.hasNext()) {
                                LiveStreamsDBModel model = (LiveStreamsDBModel) liveFavIterator.next();
                                if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("onestream_api")) {
                                    if (model.getStreamIdOneStream().equalsIgnoreCase(liveStreamId)) {
                                        popupMenuHelper.getMenu().getItem(0).setVisible(false);
                                        popupMenuHelper.getMenu().getItem(1).setVisible(true);
                                        break;
                                    }

                                    popupMenuHelper.getMenu().getItem(0).setVisible(true);
                                    popupMenuHelper.getMenu().getItem(1).setVisible(false);
                                } else {
                                    if (model.getStreamId().equalsIgnoreCase(liveStreamId)) {
                                        popupMenuHelper.getMenu().getItem(0).setVisible(false);
                                        popupMenuHelper.getMenu().getItem(1).setVisible(true);
                                        break;
                                    }

                                    popupMenuHelper.getMenu().getItem(0).setVisible(true);
                                    popupMenuHelper.getMenu().getItem(1).setVisible(false);
                                }
                            }
                        } else {
                            popupMenuHelper.getMenu().getItem(0).setVisible(true);
                            popupMenuHelper.getMenu().getItem(1).setVisible(false);
                        }
                    } else if (VodAllCategoriesSingleton.getInstance().getRadioFavList() != null && VodAllCategoriesSingleton.getInstance().getRadioFavList().size() > 0) {
                        Iterator radioFavIterator = VodAllCategoriesSingleton.getInstance().getRadioFavList().iterator();

                        while (radioFavIterator.hasNext()) {
                            LiveStreamsDBModel model = (LiveStreamsDBModel) radioFavIterator.next();
                            if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("onestream_api")) {
                                if (model.getStreamIdOneStream().equalsIgnoreCase(liveStreamId)) {
                                    popupMenuHelper.getMenu().getItem(0).setVisible(false);
                                    popupMenuHelper.getMenu().getItem(1).setVisible(true);
                                    break;
                                }

                                popupMenuHelper.getMenu().getItem(0).setVisible(true);
                                popupMenuHelper.getMenu().getItem(1).setVisible(false);
                            } else {
                                if (model.getStreamId().equalsIgnoreCase(liveStreamId)) {
                                    popupMenuHelper.getMenu().getItem(0).setVisible(false);
                                    popupMenuHelper.getMenu().getItem(1).setVisible(true);
                                    break;
                                }

                                popupMenuHelper.getMenu().getItem(0).setVisible(true);
                                popupMenuHelper.getMenu().getItem(1).setVisible(false);
                            }
                        }
                    } else {
                        popupMenuHelper.getMenu().getItem(0).setVisible(true);
                        popupMenuHelper.getMenu().getItem(1).setVisible(false);
                    }
                } else {
                    // A key that is not numeric, such as a OneStream id, is passed as 0; the
                    // OneStream lookup goes by oneStreamId.
                    arrayList = this.databaseHandler.checkFavourite(PlayerUtils.toInt(liveStreamId), streamModel.getCategoryId(), streamModel.getStreamType(), SharepreferenceDBHandler.getUserID(context), oneStreamId);
                    if (arrayList.size() > 0) {
                        popupMenuHelper.getMenu().getItem(0).setVisible(false);
                        popupMenuHelper.getMenu().getItem(1).setVisible(true);
                    } else {
                        popupMenuHelper.getMenu().getItem(0).setVisible(true);
                        popupMenuHelper.getMenu().getItem(1).setVisible(false);
                    }
                }

                // The listener gets the chosen key and the OneStream id separately, along with the
                // row, holder, position and list, so it can act on the same row this menu
                // describes.
                popupMenuHelper.setOnMenuItemClickListener(new StreamFavouriteMenuListener(this, liveStreamId, streamModel, oneStreamId, viewHolder, position, list));
                popupMenuHelper.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the id, joins the rest as comma-separated ids without a trailing comma, and then
     * adds the id back, so that the list changes only when onLiveFavouriteSet confirms. For
     * example [5, 9, 12] minus 9 sends "5,12" while the list becomes [5, 12, 9]; a list of just
     * [9] sends "".
     */
    public final void removeStalkerFavourite(int streamID, StreamViewHolder viewHolder) {
        try {
            List ids;
            if (this.favIds != null) {
                // Integer.valueOf makes this a removal by value; a bare int would call the List
                // method that removes by index.
                this.favIds.remove(Integer.valueOf(streamID));
                StringBuilder streamIDs = new StringBuilder();
                int i = 0;

                for (ids = this.favIds; i < ids.size(); ++i) {
                    streamIDs.append(this.favIds.get(i)).append(",");
                }

                this.favIds.add(Integer.valueOf(streamID));
                String remainingIds;
                if (streamIDs.toString().contains(",")) {
                    remainingIds = streamIDs.substring(0, streamIDs.lastIndexOf(","));
                } else {
                    remainingIds = streamIDs.toString();
                }

                // pendingFavId names the removed id so that the confirmed reply takes it out of
                // favIds.
                this.pendingFavId = streamID;
                String sToken = SharepreferenceDBHandler.getStalkerToken(this.context);
                String macAddress = SharepreferenceDBHandler.getLoggedInMacAddress(this.context);
                this.stalkerPresenter.setLiveFavourite(macAddress, sToken, viewHolder, remainingIds, "removed", "");
            } else {
                // With no id list there is nothing to remove, so the progress dialog the long
                // press showed is hidden here.
                PlayerUtils.hideProgressDialog();
            }

        } catch (Exception e) {
            PlayerUtils.hideProgressDialog();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the same list that onBindViewHolder reads, chosen by listType; a null list counts
        // as 0.
        if (this.listType.equals("continue_watching")) {
            return this.continueWatchingItems != null && this.continueWatchingItems.size() > 0 ? this.continueWatchingItems.size() : 0;
        } else {
            return this.displayList != null && this.displayList.size() > 0 ? this.displayList.size() : 0;
        }
    }

    /**
     * Deletes the database favourite matching the row's numeric id, category, stream type, name,
     * user id and OneStream id, then hides the badge.
     */
    public final void removeLiveFavourite(RecyclerView.ViewHolder holder, int position, ArrayList list) {
        StreamViewHolder viewHolder = (StreamViewHolder) holder;
        this.databaseHandler.deleteFavourite(PlayerUtils.toInt(((LiveStreamsDBModel) list.get(position)).getStreamId()), ((LiveStreamsDBModel) list.get(position)).getCategoryId(), ((LiveStreamsDBModel) list.get(position)).getStreamType(), ((LiveStreamsDBModel) list.get(position)).getName(), SharepreferenceDBHandler.getUserID(this.context), ((LiveStreamsDBModel) list.get(position)).getStreamIdOneStream());
        viewHolder.favouriteIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * m3u favourites are deleted by URL and user id, the same key addM3uFavourite stored them
     * under.
     */
    public final void removeM3uFavourite(RecyclerView.ViewHolder holder, int position, ArrayList list) {
        StreamViewHolder viewHolder = (StreamViewHolder) holder;
        this.liveStreamDb.deleteFavourite(((LiveStreamsDBModel) list.get(position)).getUrl(), SharepreferenceDBHandler.getUserID(this.context));
        viewHolder.favouriteIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSeriesCategoriesLoaded(StalkerGetSeriesCategoriesCallback stalkerGetSeriesCategoriesCallback) {

    }

    /**
     * Clears the flag after the host has acted on getDataChanged.
     */
    public void resetDataChanged() {
        this.dataChanged = false;
    }

    @Override
    public void onLiveFavIdsLoaded(StalkerLiveFavIdsCallback stalkerLiveFavIdsCallback) {
        // The portal's ids become the shared list, so the badges and the next change start from them.
        if (stalkerLiveFavIdsCallback != null && stalkerLiveFavIdsCallback.getJs() != null) {
            // A copy is taken, so later edits to favIds do not change the callback's own list.
            this.favIds = new ArrayList<>(stalkerLiveFavIdsCallback.getJs());
            StalkerLiveFavIdsSingleton.getInstance().setFavIdsList(this.favIds);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onProgress(String s) {

    }

    /**
     * Points favouriteList at the singleton's current live or radio list; call it after the
     * singleton replaces those lists.
     */
    public void reloadFavouriteList() {
        if (this.mode.equalsIgnoreCase("live")) {
            this.favouriteList = VodAllCategoriesSingleton.getInstance().getLiveFavList();
        } else {
            this.favouriteList = VodAllCategoriesSingleton.getInstance().getRadioFavList();
        }

    }

    /**
     * Every row uses the same layout, so one view type serves all positions.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Must be called before any long press reaches a sync branch, which calls the listener without
     * a null check.
     */
    public void setListener(FavouritesManager listener) {
        this.listener = listener;
    }

    /**
     * Called by FocusPositionListener with a row position, or with -1 when a row loses focus.
     */
    public void setFocusPosition(int position) {
        this.focusPosition = position;
    }

    @Override
    public void onProfilesLoaded(StalkerProfilesCallback stalkerProfilesCallback) {

    }

    /**
     * Holds the row's views, found once when the view is inflated, so binding does not look them
     * up again.
     */
    public static class StreamViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public CardView cardView;
        public RelativeLayout rootLayout;
        public ImageView iconView;
        public ImageView favouriteIcon;
        public LinearLayout container;

        public StreamViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(ResourceIds.livechannel_title);
            this.rootLayout = itemView.findViewById(ResourceIds.livechanneladapter_root);
            this.iconView = itemView.findViewById(ResourceIds.livechannel_icon);
            this.cardView = itemView.findViewById(ResourceIds.livechannel_camera);
            this.subtitleView = itemView.findViewById(ResourceIds.livechannel_title2);
            this.favouriteIcon = itemView.findViewById(ResourceIds.livestream_favourite_icon);
            this.container = itemView.findViewById(ResourceIds.livechannel_container);
        }
    }

    @Override
    public void onInfo(String s) {

    }
}
