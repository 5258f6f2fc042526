/*
 * Binds series tiles for a RecyclerView from lists held by SeriesAllCategoriesSingleton, showing
 * either the series catalogue or continue-watching episodes depending on listType, and narrows
 * them by name through two Filter classes. Favourite markers come from a synced list, a local
 * database or a per-item flag, chosen by app type and AppConstants.FAVOURITES_SYNC_ENABLED; long
 * presses toggle them. A continue-watching tap copies the episode into adapter fields and calls
 * loadSeriesData, and the request client built with this adapter reports back through
 * seriesInfoResponse or seriesEpisodesResponse, which parse seasons and episodes and then cast or
 * start playback. Stalker favourites take two round trips, linked by pendingHolder and favAction.
 */
package app.livestream.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravik.extratvbox.miscelleneious.chromecastfeature.ExpandedControlsActivity;
import com.zalravik.extratvbox.model.EpisodesUsingSinglton;
import com.zalravik.extratvbox.model.FavouriteDBModel;
import com.zalravik.extratvbox.model.FavouriteM3UModel;
import com.zalravik.extratvbox.model.SeriesAllCategoriesSingleton;
import com.zalravik.extratvbox.model.callback.GetEpisdoeDetailsCallback;
import com.zalravik.extratvbox.model.callback.SeasonsDetailCallback;
import com.zalravik.extratvbox.model.callback.SeriesDBModel;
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
import com.zalravik.extratvbox.model.database.ExternalPlayerDataBase;
import com.zalravik.extratvbox.model.database.LiveStreamDBHandler;
import com.zalravik.extratvbox.model.database.SharepreferenceDBHandler;
import com.zalravik.extratvbox.model.pojo.ExternalPlayerModelClass;
import com.zalravik.extratvbox.view.activity.PlayExternalPlayerActivity;
import com.zalravik.extratvbox.view.activity.SearchActivity;
import com.zalravik.extratvbox.view.activity.SeriesAllDataSingleActivity;
import com.zalravik.extratvbox.view.activity.SeriesDetailActivity;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.gson.JsonElement;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import app.cast.CastLauncher;
import app.favourites.AppConstants;
import app.favourites.FavouritesManager;
import app.favourites.PlayerUtils;
import app.interfaces.ApiCallback;
import app.interfaces.FilterCallback;
import app.presenter.SeriesRequestClient;
import app.presenter.StalkerFavouritePresenter;
import app.resources.AnimationRes;
import app.resources.DrawableRes;
import app.resources.LayoutRes;
import app.resources.MenuRes;
import app.resources.ResourceIds;
import app.resources.StringRes;
import app.session.SessionManager;
import app.stalker.StalkerCallback;
import app.entry.StalkerEntry;
import storage.SessionStore;

/**
 * One adapter class serves two layouts, picked per adapter by listType rather than per row. The
 * overridden callback methods further down are how the SeriesRequestClient and
 * StalkerFavouritePresenter, both constructed with this adapter as their callback, report results
 * back. Many of them have empty bodies and simply ignore the events they receive.
 */
public class SeriesAdapter extends RecyclerView.Adapter implements Filterable, ApiCallback, FilterCallback {

    /**
     * Receives favourite toggles when AppConstants.FAVOURITES_SYNC_ENABLED is set. Nothing in this
     * class assigns it except setFavouritesManager, so that must be called before a long press or
     * a popup choice reaches the sync branch, or the call will fail on a null listener.
     */
    public FavouritesManager listener;
    /**
     * Refreshed from the Cast framework just before each play decision, but only when deviceType
     * is "mobile". On tv it keeps its initial null, so those paths go straight to the local player
     * menu.
     */
    public CastSession castSession;
    public SessionManager networkHelper;
    public Boolean loaded = Boolean.FALSE;
    /**
     * The value "continue_watching" selects view type 1, ContinueWatchingFilter and
     * continueWatchingList as the row source. Any other value, including the default empty string,
     * selects the series catalogue.
     */
    public String listType = "";
    public Context context;
    /**
     * Unfiltered catalogue that SeriesFilter scans. It is a raw ArrayList, and its elements are
     * cast to SeriesDBModel when read.
     */
    public ArrayList seriesList;
    /**
     * Rows actually shown in catalogue mode. SeriesFilter.publishResults replaces it with the
     * filter result, and refreshSeriesList resets it from the singleton.
     */
    public ArrayList<SeriesDBModel> filteredSeriesList;
    /**
     * Filter source for continue-watching mode. It is set once in the constructor, while
     * continueWatchingList is what gets displayed and replaced by filtering.
     */
    public final List continueWatchingAll;
    /**
     * Favourites used to mark tiles when sync is enabled. refreshFavouriteList either re-reads it
     * from the singleton or clears it.
     */
    public ArrayList<SeriesDBModel> favouriteSeries;
    public SeriesFilter seriesFilter = new SeriesFilter();

    public ContinueWatchingFilter continueFilter = new ContinueWatchingFilter();

    public List<GetEpisdoeDetailsCallback> continueWatchingList;
    public Animation blinkAnimation;
    public LiveStreamDBHandler liveStreamDbHandler;
    public DatabaseHandler databaseHandler;
    public String deviceType = "mobile";
    /**
     * Filled by parseEpisodes during a series response and cleared before each parse attempt. It
     * is then published to EpisodesUsingSinglton when it is not empty.
     */
    public ArrayList<GetEpisdoeDetailsCallback> episodeList = new ArrayList<>();
    /**
     * Filled by the three season parsers. Each parse attempt in the response handlers clears it
     * first.
     */
    public ArrayList<SeasonsDetailCallback> seasonList = new ArrayList<>();
    /**
     * Subset of episodeList whose season number equals seasonNumber. It is rebuilt after each
     * response and published only when it is not empty.
     */
    public ArrayList<GetEpisdoeDetailsCallback> currentSeasonEpisodes = new ArrayList<>();
    /**
     * Index of the tile that should hold focus, or -1 for none. FocusChangeListener keeps it in
     * step with the focused tile, and onBindViewHolder requests focus on the matching row.
     */
    public int selectedPosition = -1;
    public SharedPreferences loginPreferences;
    public SeriesRequestClient seriesRequestApi;
    /**
     * This field and the string and int fields after it, down to seasonNumber, carry data from a
     * continue-watching click to the response handlers. A click writes them, loadSeriesData sends
     * the request, and the handlers read them to build stream URLs and cast metadata. Because they
     * are shared, a second tap before the first reply arrives overwrites the values that reply
     * will use.
     */
    public String imageUrl = "";
    /**
     * Holds the entry's elapsed_time text. The response handlers parse it with PlayerUtils.toInt
     * and use it as the cast start position.
     */
    public String playbackIndex = "0";
    /**
     * Written both while binding rows and on click. After a bind pass it holds the link of the
     * last row bound, until a click sets it to the clicked entry's link.
     */
    public String streamLink = "";
    public ProgressDialog progressDialog;
    /**
     * Overwritten with each season cover or cover_big the season parsers find, so after a parse it
     * holds the last non-empty one.
     */
    public String coverUrl = "";
    public String posterUrl = "";
    public String seriesCategoryId = "";
    public String seriesNum = "";
    public String seriesName = "";
    public String containerExtension = "";
    public String seriesId = "";
    public String categoryId = "";
    public String seriesTitle = "";
    /**
     * Receives the continue-watching entry's getId value. The response handlers convert it with
     * PlayerUtils.toInt to build the stream URL and to start the player.
     */
    public String seasonId = "0";
    /**
     * Season of the clicked continue-watching entry. It selects which parsed episodes go into
     * currentSeasonEpisodes and appears in the cast subtitle.
     */
    public int seasonNumber = 0;

    /**
     * The view that was clicked. The response handlers anchor the player-choice popup to it.
     */
    public View anchorView;
    /**
     * Tile awaiting the outcome of a stalker favourite change. It is set in
     * addSeriesFavouriteResponse or removeSeriesFavouriteResponse and read in
     * getFavouriteIdsResponse.
     */
    public SeriesViewHolder pendingHolder;
    public StalkerFavouritePresenter stalkerPresenter;

    /**
     * Either "add" or "remove", stored with pendingHolder. getFavouriteIdsResponse treats any
     * value other than "add" as a removal.
     */
    public String favAction = "";
    /**
     * Set from AppConstants.restoreFocus in the tv stalker branch of onBindViewHolder and not
     * cleared anywhere in this class. Once true, it turns off the initial-focus request in that
     * branch.
     */
    public boolean focusedTv = false;
    /**
     * Reported through isFocusHandled. It is set when a bind restores focus or a favourite
     * toggles, and cleared by resetFocusHandled.
     */
    public boolean focusHandled = false;
    /**
     * One-shot permission for onBindViewHolder to pull focus to selectedPosition while hosted by
     * SearchActivity. It is set through setSelectedPosition and consumed on use.
     */
    public boolean pendingFocus = false;

    /**
     * Takes its lists from SeriesAllCategoriesSingleton at construction time, so later changes to
     * the singleton are seen only after refreshSeriesList or refreshFavouriteList.
     * selectedPosition seeds the first focus request, and the SessionStore screen type decides
     * between tv and mobile behaviour.
     */
    public SeriesAdapter(Context context, String listType, int selectedPosition) {
        this.context = context;
        this.seriesList = SeriesAllCategoriesSingleton.getInstance().getSeriesList();
        this.filteredSeriesList = SeriesAllCategoriesSingleton.getInstance().getSeriesList();
        this.continueWatchingAll = SeriesAllCategoriesSingleton.getInstance().getContinueWatchingList();
        this.favouriteSeries = SeriesAllCategoriesSingleton.getInstance().getSeriesFavList();
        this.continueWatchingList = SeriesAllCategoriesSingleton.getInstance().getContinueWatchingList();
        databaseHandler = new DatabaseHandler(context);
        liveStreamDbHandler = new LiveStreamDBHandler(context);
        blinkAnimation = AnimationUtils.loadAnimation(context, AnimationRes.blink);
        this.listType = listType;
        this.selectedPosition = selectedPosition;
        this.loginPreferences = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // The request client and the stalker presenter both receive this adapter, which is how
        // their replies reach the callback methods below.
        this.seriesRequestApi = new SeriesRequestClient(context, this);
        this.networkHelper = new SessionManager(context);
        stalkerPresenter = new StalkerFavouritePresenter(this, context);
        SessionStore sessionStore = new SessionStore(context);
        // Any screen type other than AppConstants.TV_TYPE is handled as mobile.
        if (sessionStore.getScreenType().equals(AppConstants.TV_TYPE)) {
            deviceType = "tv";
        } else {
            deviceType = "mobile";
        }

        // On mobile the current cast session is read once here and again before each playback. Any
        // exception from the Cast framework is printed, and castSession then stays null.
        if (deviceType.equals("mobile")) {
            try {
                castSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * View type 1 inflates the continue-watching layout with its episode label and progress row.
     * Every other type inflates the plain series tile. getItemViewType returns 1 only in
     * continue-watching mode.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.layout_continue_watching_item, parent, false);
            return new ContinueWatchingViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.layout_series_item, parent, false);
            return new SeriesViewHolder(v);
        }
    }

    /**
     * Fills one tile and wires its click, long-press and focus listeners for one of the two modes.
     * Handlers capture the row's values at bind time in final locals, so a later click works on
     * the values shown when the tile was bound. The whole body sits in try/catch, so a row whose
     * data throws is left partly filled instead of crashing the list.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int listPosition) {

        // Whether item titles are shown
        SharedPreferences pref = context.getSharedPreferences("showhidemoviename", Context.MODE_PRIVATE);
        // A missing "series" preference reads as 1, so titles are shown by default. Any other
        // value hides them, unless the poster fails to load.
        int showName = pref.getInt("series", 1);
        final int viewType = getItemViewType(listPosition);

        if (viewType == 1) {  // Continue watching item

            ContinueWatchingViewHolder continueWatchingViewHolder = (ContinueWatchingViewHolder) holder;
            // Holders are recycled, so the favourite marker is reset before this row's state is
            // checked. Without the reset, a favourite marker from an earlier row could remain.
            continueWatchingViewHolder.ivFavourite.setVisibility(View.INVISIBLE);

            try {
                if (continueWatchingList != null && continueWatchingList.size() > 0) {
                    if (context != null) {

                        String imgUrl = continueWatchingList.get(listPosition).getMainSeriesImg();
                        String seriesname =
                                continueWatchingList.get(listPosition).getSeriesName();
                        String seriesCat_id = continueWatchingList.get(listPosition).getCategoryId();
                        int season_number = continueWatchingList.get(listPosition).getSeasonNumber();
                        int episode_number = continueWatchingList.get(listPosition).getEpisodeNumber();
                        String seriesId1 = continueWatchingList.get(listPosition).getSeriesId();
                        String elapsed_time = continueWatchingList.get(listPosition).getElapsed_time();
                        String duration_in_SEC = continueWatchingList.get(listPosition).getDurationSec();
                        String num = continueWatchingList.get(listPosition).getSeriesNum();
                        String seasonID = continueWatchingList.get(listPosition).getId();
                        String container_extension = continueWatchingList.get(listPosition).getContainerExtension();
                        String Series_Title = continueWatchingList.get(listPosition).getTitle();
                        String imageURL = continueWatchingList.get(listPosition).getMovieImage();
                        String StreamLink = continueWatchingList.get(listPosition).getLinks();
                        String streamUrl = continueWatchingList.get(listPosition).getLinks();

                        // Trims the name and replaces apostrophes with spaces before display. For
                        // example, "Grey's Anatomy " becomes "Grey s Anatomy".
                        String displayName = seriesname.trim().replace("'", " ");
                        continueWatchingViewHolder.tvSeriesName.setText(displayName);
                        // Builds the episode label from the numbers. Season 2, episode 5 shows as
                        // "S2:E5".
                        continueWatchingViewHolder.tvEpisode.setText("S" + season_number + ":E" + episode_number);

                        if (showName == 1) {
                            continueWatchingViewHolder.tvSeriesName.setVisibility(View.VISIBLE);
                        } else {
                            continueWatchingViewHolder.tvSeriesName.setVisibility(View.GONE);
                        }

                        int elapsedSeconds = 0;
                        int durationSeconds = 0;
                        try {
                            // elapsed_time is divided by 1000 and duration_secs is not, so elapsed
                            // is read as milliseconds and duration as seconds. For example, 90000
                            // ms elapsed over 1800 s duration gives elapsedSeconds = 90 and
                            // durationSeconds = 1800.
                            elapsedSeconds = Math.round(PlayerUtils.toInt(elapsed_time) / 1000F);
                            durationSeconds = PlayerUtils.toInt(duration_in_SEC);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        int percentage = 0;
                        try {
                            // Worked value: 90 / 1800 * 100 = 5, so the bar shows 5%. If both
                            // elapsedSeconds and durationSeconds are 0, the float division gives NaN,
                            // Math.round turns that into 0, and the bar stays hidden.
                            percentage = Math.round((float) elapsedSeconds / durationSeconds * 100f);
                        } catch (Exception e) {
                        }

                        // Set progress bar by percentage
                        if (percentage != 0) {
                            continueWatchingViewHolder.llProgress.setVisibility(View.VISIBLE);
                            continueWatchingViewHolder.progressBar.setProgress(percentage);
                        } else {
                            continueWatchingViewHolder.llProgress.setVisibility(View.GONE);
                        }

                        // An empty image URL skips the network load and shows the noposter
                        // drawable directly.
                        if (!imgUrl.equals("")) {
                            try {
                                Picasso.with(context).load(imgUrl).fit().centerCrop()
                                        .into(continueWatchingViewHolder.ivSeriesImage, new Callback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            // On a failed load the placeholder is shown and the
                                            // title is forced visible even when the preference
                                            // hides titles. That way a tile without artwork can
                                            // still be identified.
                                            @Override
                                            public void onError() {
                                                Picasso.with(context).load(DrawableRes.noposter).fit().centerCrop()
                                                        .into(continueWatchingViewHolder.ivSeriesImage, new Callback() {
                                                            @Override
                                                            public void onSuccess() {

                                                            }

                                                            @Override
                                                            public void onError() {

                                                            }
                                                        });

                                                continueWatchingViewHolder.tvSeriesName.setVisibility(View.VISIBLE);

                                            }
                                        });


                            } catch (Exception e) {
                                // If starting the load throws, for example because of a malformed
                                // URL, the same placeholder-and-title fallback is used.
                                Picasso.with(context).load(DrawableRes.noposter).fit().centerCrop()
                                        .into(continueWatchingViewHolder.ivSeriesImage, new Callback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onError() {

                                            }
                                        });

                                continueWatchingViewHolder.tvSeriesName.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Picasso.with(context).load(DrawableRes.noposter).fit().centerCrop()
                                    .into(continueWatchingViewHolder.ivSeriesImage, new Callback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    });

                            continueWatchingViewHolder.tvSeriesName.setVisibility(View.VISIBLE);
                        }

                        // Stores this row's link in the shared field while binding. The m3u
                        // favourite check below compares against it.
                        streamLink = continueWatchingList.get(listPosition).getLinks();

                        // With sync enabled, the marker is decided from the in-memory
                        // favouriteSeries list. Without sync, the local DatabaseHandler is queried
                        // instead.
                        if (AppConstants.FAVOURITES_SYNC_ENABLED) {


                            if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {

                                // For m3u, favourites are matched by stream URL ignoring case. The
                                // loop hides the marker on each non-match and stops at the first
                                // match, so the marker ends visible exactly when some entry
                                // matches.
                                if (favouriteSeries != null && favouriteSeries.size() > 0) {
                                    for (SeriesDBModel seriesDBModel : favouriteSeries) {
                                        if (seriesDBModel.getUrl().equalsIgnoreCase(streamLink)) {
                                            continueWatchingViewHolder.ivFavourite.setVisibility(View.VISIBLE);
                                            break;
                                        } else {
                                            continueWatchingViewHolder.ivFavourite.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                } else {
                                    continueWatchingViewHolder.ivFavourite.setVisibility(View.INVISIBLE);
                                }
                            } else {

                                if (favouriteSeries != null && favouriteSeries.size() > 0) {
                                    for (SeriesDBModel seriesDBModel : favouriteSeries) {
                                        // Other app types match by id. For onestream_api the
                                        // favourite's OneStream id is compared with the entry's
                                        // series id, and otherwise the favourite's numeric series
                                        // id is turned into text and compared with the same
                                        // string.
                                        if (SharepreferenceDBHandler.getCurrentAPPType(context).equalsIgnoreCase("onestream_api")) {
                                            if (seriesDBModel.getOneStreamseriesID().equalsIgnoreCase(seriesId1)) {
                                                continueWatchingViewHolder.ivFavourite.setVisibility(View.VISIBLE);
                                                break;
                                            } else {
                                                continueWatchingViewHolder.ivFavourite.setVisibility(View.INVISIBLE);
                                            }
                                        } else {
                                            if (String.valueOf(seriesDBModel.getseriesID()).equalsIgnoreCase(seriesId1)) {
                                                continueWatchingViewHolder.ivFavourite.setVisibility(View.VISIBLE);
                                                break;
                                            } else {
                                                continueWatchingViewHolder.ivFavourite.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    }
                                } else {
                                    continueWatchingViewHolder.ivFavourite.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {
                            // The local lookup passes the series id twice: once parsed to int with
                            // PlayerUtils.toInt, and once as the raw string for the
                            // OneStream-style id column. A non-empty result marks the entry as a
                            // favourite.
                            ArrayList<FavouriteDBModel> f = databaseHandler.checkFavourite(
                                    PlayerUtils.toInt(seriesId1), seriesCat_id, "series",
                                    SharepreferenceDBHandler.getUserID(context), seriesId1);
                            if (f.size() > 0) {
                                continueWatchingViewHolder.ivFavourite.setVisibility(View.VISIBLE);
                            } else {
                                continueWatchingViewHolder.ivFavourite.setVisibility(View.INVISIBLE);
                            }
                        }



                        // A click copies this entry into the shared hand-off fields and then calls
                        // loadSeriesData. The episode details are not known yet at this point;
                        // they arrive later in the response handlers.
                        // AppConstants.selectedItemPosition records the row so focus can return to
                        // it afterwards.
                        continueWatchingViewHolder.cardView.
                                setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        seriesId = String.valueOf(seriesId1);
                                        containerExtension = StreamLink;
                                        seriesName = seriesname;
                                        seriesNum = num;
                                        posterUrl = imgUrl;
                                        seasonId = seasonID;
                                        streamLink = streamUrl;
                                        seriesTitle = Series_Title;
                                        categoryId = container_extension;
                                        seasonNumber = season_number;
                                        imageUrl = imageURL;
                                        playbackIndex = elapsed_time;
                                        seriesCategoryId = seriesCat_id;
                                        AppConstants.selectedItemPosition = listPosition;
                                        anchorView = view;
                                        loadSeriesData();
                                    }
                                });


                        // The poster repeats the card's click action, so the request is sent
                        // whichever of the two views gets the click or key press.
                        continueWatchingViewHolder.ivSeriesImage.
                                setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        seriesId = String.valueOf(seriesId1);
                                        containerExtension = StreamLink;
                                        seriesName = seriesname;
                                        seriesNum = num;
                                        posterUrl = imgUrl;
                                        seasonId = seasonID;
                                        streamLink = streamUrl;
                                        seriesTitle = Series_Title;
                                        categoryId = container_extension;
                                        seasonNumber = season_number;
                                        imageUrl = imageURL;
                                        playbackIndex = elapsed_time;
                                        seriesCategoryId = seriesCat_id;
                                        AppConstants.selectedItemPosition = listPosition;
                                        anchorView = view;

                                        loadSeriesData();
                                    }
                                });
                        // The outer layout also repeats the card's click action. It is the view
                        // that receives focus on tv, so remote presses land here.
                        continueWatchingViewHolder.rlSeries.
                                setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        seriesId = String.valueOf(seriesId1);
                                        containerExtension = StreamLink;
                                        seriesName = seriesname;
                                        seriesNum = num;
                                        posterUrl = imgUrl;
                                        seasonId = seasonID;
                                        streamLink = streamUrl;
                                        seriesTitle = Series_Title;
                                        categoryId = container_extension;
                                        seasonNumber = season_number;
                                        imageUrl = imageURL;
                                        playbackIndex = elapsed_time;
                                        seriesCategoryId = seriesCat_id;
                                        AppConstants.selectedItemPosition = listPosition;
                                        anchorView = view;
                                        loadSeriesData();
                                    }
                                });

                        // A long press in continue-watching mode opens a favourite popup instead
                        // of toggling at once. Returning true consumes the event, so the click
                        // listener does not also fire.
                        continueWatchingViewHolder.rlSeries.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                openFavouriteMenu(continueWatchingViewHolder, listPosition, filteredSeriesList, continueWatchingList, viewType);
                                return true;
                            }
                        });

                        continueWatchingViewHolder.ivSeriesImage.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                openFavouriteMenu(continueWatchingViewHolder, listPosition, filteredSeriesList, continueWatchingList, viewType);
                                return true;
                            }
                        });

                        continueWatchingViewHolder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                openFavouriteMenu(continueWatchingViewHolder, listPosition, filteredSeriesList, continueWatchingList, viewType);
                                return true;
                            }
                        });

                        // Restores focus after returning from another screen. Only the row whose
                        // index matches the saved position takes focus. The flag is cleared and
                        // the saved position reset to 0, so the restore happens once.
                        if (listPosition == AppConstants.selectedItemPosition) {
                            if (AppConstants.restoreFocus) {
                                focusHandled = true;
                                AppConstants.restoreFocus = false;
                                continueWatchingViewHolder.rlSeries.requestFocus();
                                AppConstants.selectedItemPosition = 0;
                            }
                        }
                    }
                    // Every bound tile reports focus changes, which keeps selectedPosition
                    // pointing at the focused row, or -1 after focus leaves.
                    continueWatchingViewHolder.rlSeries.setOnFocusChangeListener(new FocusChangeListener(listPosition));
                    // In SearchActivity the focus pull happens only when setSelectedPosition asked
                    // for it, and the request is then consumed. Other hosts pull focus on every
                    // bind of the selected row.
                    if (listPosition == selectedPosition()) {
                        if (context instanceof SearchActivity) {
                            if (pendingFocus) {
                                continueWatchingViewHolder.rlSeries.requestFocus();
                                pendingFocus = false;
                            }
                        } else {
                            continueWatchingViewHolder.rlSeries.requestFocus();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//Normal Item
            // Catalogue tile branch, fed from filteredSeriesList.
            SeriesViewHolder seriesViewHolder = (SeriesViewHolder) holder;
            seriesViewHolder.ivFavourite.setVisibility(View.INVISIBLE);
            try {
                if (filteredSeriesList != null && filteredSeriesList.size() > 0) {


                    if (context != null) {
                        SeriesDBModel seriesDBModel = filteredSeriesList.get(listPosition);

                        String num = "";
                        String name = "";
                        String streamType = "";
                        int seriesID = -1;
                        String oneStreamseriesID = "";

                        String cover = "";
                        String plot = "";
                        String cast = "";
                        String director = "";
                        String genre = "";
                        String releaseDate = "";
                        String last_modified = "";
                        String rating = "";

                        String categoryId = "";
                        String youtubeTrailer = "";
                        String backdrop = "";


                        // The fields that have null checks fall back to "" so the text operations
                        // and intent extras below do not receive null from those getters.
                        // oneStreamseriesID is taken as is.
                        if (seriesDBModel.getNum() != null) {
                            num = seriesDBModel.getNum();
                        }

                        if (seriesDBModel.getName() != null) {
                            name = seriesDBModel.getName();
                        }

                        if (seriesDBModel.getStreamType() != null) {
                            streamType = seriesDBModel.getStreamType();
                        }

                        // If the model reports -1, the local default of -1 is kept, so the result
                        // is the same either way.
                        if (seriesDBModel.getseriesID() != -1) {
                            seriesID = seriesDBModel.getseriesID();
                        }

                        oneStreamseriesID = seriesDBModel.getOneStreamseriesID();

                        if (seriesDBModel.getcover() != null) {
                            cover = seriesDBModel.getcover();
                        }

                        if (seriesDBModel.getplot() != null) {
                            plot = seriesDBModel.getplot();
                        }

                        if (seriesDBModel.getcast() != null) {
                            cast = seriesDBModel.getcast();
                        }

                        if (seriesDBModel.getdirector() != null) {
                            director = seriesDBModel.getdirector();
                        }

                        if (seriesDBModel.getgenre() != null) {
                            genre = seriesDBModel.getgenre();
                        }

                        if (seriesDBModel.getreleaseDate() != null) {
                            releaseDate = seriesDBModel.getreleaseDate();
                        }

                        if (seriesDBModel.getlast_modified() != null) {
                            last_modified = seriesDBModel.getlast_modified();
                        }

                        // A numeric rating is rounded to a whole number, so "7.6" becomes "8".
                        // Text that does not parse is kept unchanged. A rating that rounds to "0",
                        // such as "0.4", is hidden by the badge check below.
                        if (seriesDBModel.getrating() != null && seriesDBModel.getrating().length() > 0) {
                            rating = seriesDBModel.getrating();

                            try {
                                rating = String.valueOf((int) Math.round(Double.parseDouble(rating)));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }

                        if (seriesDBModel.getCategoryId() != null) {
                            categoryId = seriesDBModel.getCategoryId();
                        }

                        if (seriesDBModel.getYouTubeTrailer() != null) {
                            youtubeTrailer = seriesDBModel.getYouTubeTrailer();
                        }


                        if (seriesDBModel.getBackdrop() != null) {
                            backdrop = seriesDBModel.getBackdrop();
                        }


                        String seasons = "";
                        String login_Type = "";
                        if (seriesDBModel.getSeasons() != null) {
                            seasons = seriesDBModel.getSeasons();
                        }
                        if (seriesDBModel.getLoginType() != null) {
                            login_Type = seriesDBModel.getLoginType();
                        }
                        String url = "";
                        if (seriesDBModel.getUrl() != null) {
                            url = seriesDBModel.getUrl();
                            // Also updates the shared streamLink. After a bind pass it holds the
                            // URL of the last catalogue row bound.
                            streamLink = seriesDBModel.getUrl();
                        }
                        String cmd = "";
                        if (seriesDBModel.getCmd() != null) {
                            cmd = seriesDBModel.getCmd();
                        }

                        // The display name gets the same trim-and-apostrophe cleanup as the
                        // continue-watching titles.
                        name = name.trim().replace("'", " ");
                        seriesViewHolder.tvSeriesName.setText(name);

                        if (showName == 1) {
                            seriesViewHolder.tvSeriesName.setVisibility(View.VISIBLE);
                        } else {
                            seriesViewHolder.tvSeriesName.setVisibility(View.GONE);
                        }
                        // The rating badge appears only for a non-empty rating other than "0".
                        // Everything else hides the card.
                        if (rating != null && !rating.equals("") && !rating.equals("0")) {
                            seriesViewHolder.tvRating.setText(rating);
                            seriesViewHolder.ratingCard.setVisibility(View.VISIBLE);

                        } else {
                            seriesViewHolder.ratingCard.setVisibility(View.GONE);
                        }

                        if (!cover.equals("")) {
                            try {
                                Picasso.with(context).load(cover).fit().centerCrop()
                                        .into(seriesViewHolder.ivSeriesImage, new Callback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onError() {
                                                Picasso.with(context).load(DrawableRes.noposter).fit().centerCrop()
                                                        .into(seriesViewHolder.ivSeriesImage, new Callback() {
                                                            @Override
                                                            public void onSuccess() {

                                                            }

                                                            @Override
                                                            public void onError() {

                                                            }
                                                        });

                                                seriesViewHolder.tvSeriesName.setVisibility(View.VISIBLE);

                                            }
                                        });


                            } catch (Exception e) {
                                Picasso.with(context).load(DrawableRes.noposter).fit().centerCrop()
                                        .into(seriesViewHolder.ivSeriesImage, new Callback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onError() {

                                            }
                                        });

                                seriesViewHolder.tvSeriesName.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Picasso.with(context).load(DrawableRes.noposter).fit().centerCrop()
                                    .into(seriesViewHolder.ivSeriesImage, new Callback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    });

                            seriesViewHolder.tvSeriesName.setVisibility(View.VISIBLE);
                        }

                        // Repeats the same cleanup on the already cleaned name; applying it twice
                        // gives the same string.
                        name = name.trim().replace("'", " ");


                        // Marker source depends on app type. m3u uses the synced list or the local
                        // m3u table, keyed by URL. stalker_api uses the fav flag on the model.
                        // Every other type uses the local database or the synced list, keyed by
                        // series id.
                        if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {
                            if (AppConstants.FAVOURITES_SYNC_ENABLED) {

                                if (favouriteSeries != null && favouriteSeries.size() > 0) {
                                    for (SeriesDBModel seriesDBModel1 : favouriteSeries) {

                                        if (seriesDBModel1.getUrl().equalsIgnoreCase(url)) {
                                            seriesViewHolder.ivFavourite.setVisibility(View.VISIBLE);
                                            break;
                                        } else {
                                            seriesViewHolder.ivFavourite.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                } else {
                                    seriesViewHolder.ivFavourite.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // For m3u without sync, LiveStreamDBHandler is asked whether this
                                // URL is a favourite for the current user. A non-empty result
                                // shows the marker.
                                if (liveStreamDbHandler.checkFavourite(url, SharepreferenceDBHandler.getUserID(context)).size() > 0) {
                                    seriesViewHolder.ivFavourite.setVisibility(View.VISIBLE);
                                } else {
                                    seriesViewHolder.ivFavourite.setVisibility(View.INVISIBLE);
                                }
                            }
                        }else if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("stalker_api")) {

                            // Any exception while reading the fav flag is treated as "not a
                            // favourite" (0).
                            int seriesFav;
                            try {
                                seriesFav = seriesDBModel.getFav();
                            }catch (Exception e){
                                seriesFav = 0;
                            }
                            if (seriesFav == 1) {
                                seriesViewHolder.ivFavourite.setVisibility(View.VISIBLE);

                            } else {
                                seriesViewHolder.ivFavourite.setVisibility(View.INVISIBLE);
                            }

                        } else {
                            // Without sync, favourites live in DatabaseHandler and are keyed by
                            // series id, category, type "series", user id and the OneStream id.
                            if (!AppConstants.FAVOURITES_SYNC_ENABLED){
                                ArrayList<FavouriteDBModel> f = databaseHandler.checkFavourite(seriesID, categoryId, "series"
                                        , SharepreferenceDBHandler.getUserID(context), oneStreamseriesID);
                                if (f.size() > 0) {
                                    seriesViewHolder.ivFavourite.setVisibility(View.VISIBLE);
                                } else {
                                    seriesViewHolder.ivFavourite.setVisibility(View.INVISIBLE);
                                }
                            }else {
                                if (favouriteSeries != null && favouriteSeries.size() > 0) {
                                    for (SeriesDBModel seriesDBModel1 : favouriteSeries) {
                                        if (SharepreferenceDBHandler.getCurrentAPPType(context).equalsIgnoreCase("onestream_api")) {
                                            // For onestream_api the string ids are compared
                                            // ignoring case, and other API types compare the
                                            // numeric ids. In both cases the marker ends visible
                                            // exactly when some favourite matches.
                                            if (seriesDBModel1.getOneStreamseriesID().equalsIgnoreCase(oneStreamseriesID)) {
                                                seriesViewHolder.ivFavourite.setVisibility(View.VISIBLE);
                                                break;
                                            } else {
                                                seriesViewHolder.ivFavourite.setVisibility(View.INVISIBLE);
                                            }
                                        } else {
                                            if (seriesDBModel1.getseriesID() == seriesID) {
                                                seriesViewHolder.ivFavourite.setVisibility(View.VISIBLE);
                                                break;
                                            } else {
                                                seriesViewHolder.ivFavourite.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    }
                                } else {
                                    seriesViewHolder.ivFavourite.setVisibility(View.INVISIBLE);
                                }
                            }
                        }

                        // Copies the values into effectively final locals so the anonymous
                        // listeners below can capture them. Each listener therefore uses the
                        // values from this bind, not whatever the mutable locals held later.
                        String numString = num;
                        String nameString = name;
                        String coverString = cover;
                        String streamTypeString = streamType;
                        int seriesIDInt = seriesID;
                        String plotString = plot;
                        String castString = cast;
                        String directorString = director;
                        String genreString = genre;
                        String releaseDateString = releaseDate;
                        String last_ModifiedString = last_modified;
                        String ratingString = rating;
                        String categoryIdString = categoryId;
                        String youtubeTrailerString = youtubeTrailer;
                        String backdropString = backdrop;
                        String seasonsString = seasons;
                        String login_TypeString = login_Type;
                        String cmdString = cmd;
                        String OneStreamseriesIDString = oneStreamseriesID;
                        String urlString = url;

                        // For m3u a tap goes straight to playback choices. Other types open the
                        // detail screen. The favourite flag is read from filteredSeriesList when
                        // the tap happens, so a setFav made after binding is still passed on.
                        seriesViewHolder.cardView.
                                setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {

                                            launchPlayOptions(urlString, nameString, coverString, view);
                                        } else {

                                            int isFavorite = 0;
                                            try {
                                                // If the list has changed since binding and this
                                                // position no longer exists, the exception is caught
                                                // and 0 is sent.
                                                isFavorite = filteredSeriesList
                                                        .get(listPosition).getFav();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            openSeriesDetail(numString
                                                    , nameString, streamTypeString
                                                    , seriesIDInt, coverString, plotString
                                                    , castString, directorString, genreString
                                                    , releaseDateString, last_ModifiedString,
                                                    ratingString, categoryIdString,
                                                    youtubeTrailerString, backdropString,
                                                    seasonsString, login_TypeString, listPosition
                                                    , isFavorite, cmdString, OneStreamseriesIDString);
                                        }
                                    }
                                });
                        seriesViewHolder.ivSeriesImage.
                                setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {

                                            launchPlayOptions(urlString, nameString, coverString, view);
                                        } else {
                                            int isFavorite = 0;
                                            try {
                                                isFavorite = filteredSeriesList
                                                        .get(listPosition).getFav();
                                            } catch (Exception e) {
                                            }

                                            openSeriesDetail(numString
                                                    , nameString, streamTypeString
                                                    , seriesIDInt, coverString, plotString
                                                    , castString, directorString, genreString
                                                    , releaseDateString, last_ModifiedString,
                                                    ratingString, categoryIdString,
                                                    youtubeTrailerString, backdropString,
                                                    seasonsString, login_TypeString, listPosition
                                                    , isFavorite, cmdString, OneStreamseriesIDString);
                                        }
                                    }
                                });
                        seriesViewHolder.rlSeries.
                                setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {

                                            launchPlayOptions(urlString, nameString, coverString, view);
                                        } else {
                                            int isFavorite = 0;
                                            try {
                                                isFavorite = filteredSeriesList
                                                        .get(listPosition).getFav();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            openSeriesDetail(numString
                                                    , nameString, streamTypeString
                                                    , seriesIDInt, coverString, plotString
                                                    , castString, directorString, genreString
                                                    , releaseDateString, last_ModifiedString,
                                                    ratingString, categoryIdString,
                                                    youtubeTrailerString, backdropString,
                                                    seasonsString, login_TypeString, listPosition
                                                    , isFavorite, cmdString, OneStreamseriesIDString);
                                        }
                                    }
                                });

                        // Captures the category id for the long-press listeners.
                        String categoryId_String = categoryId;

                        // On a catalogue tile a long press toggles the favourite directly, with no
                        // popup. m3u and sync modes delegate or use the m3u table. stalker_api
                        // goes through the presenter. The remaining types use the synced listener
                        // or the local database.
                        seriesViewHolder.rlSeries.
                                setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {
                                            if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                                                listener.updateSeriesFavourite(context, urlString, "m3u");
                                            } else {
                                                ArrayList<FavouriteM3UModel> f = liveStreamDbHandler.checkFavourite(urlString, SharepreferenceDBHandler.getUserID(context));
                                                toggleM3UFavourite(f, seriesViewHolder, listPosition, filteredSeriesList);
                                            }

                                        }else if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("stalker_api")) {

                                            // A progress dialog stays up until a presenter
                                            // callback such as getFavouriteIdsResponse or
                                            // addFavouriteFailed hides it. If sending the request
                                            // throws, sendStalkerFavAdd and removeStalkerFavourite
                                            // hide it themselves.
                                            PlayerUtils.showProgressDialog(context);
                                            // The marker's visibility stands in for the current
                                            // favourite state. An invisible marker sends an add
                                            // request, and a visible one sends a remove request.
                                            int favStatus = seriesViewHolder.ivFavourite.getVisibility();
                                            try {
                                                if (favStatus != View.VISIBLE){
                                                    sendStalkerFavAdd(seriesIDInt, seriesViewHolder,listPosition);
                                                }else {
                                                    removeStalkerFavourite(seriesIDInt , seriesViewHolder, listPosition);
                                                }
                                            }catch (Exception e){

                                            }
                                        }
                                        else {
                                            // In sync mode the listener is given the OneStream id
                                            // for onestream_api and the numeric id as text
                                            // otherwise, together with the category id.
                                            if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                                                if (SharepreferenceDBHandler.getCurrentAPPType(context).equalsIgnoreCase("onestream_api")) {
                                                    listener.updateSeriesFavourite(context, OneStreamseriesIDString, categoryId_String);
                                                } else {
                                                    listener.updateSeriesFavourite(context, String.valueOf(seriesIDInt), categoryId_String);
                                                }
                                            } else {
                                                // Without sync, the current state is read from the
                                                // database so toggleDbFavourite knows whether to add
                                                // or remove.
                                                ArrayList<FavouriteDBModel> f = databaseHandler.checkFavourite(seriesIDInt, categoryId_String, "series",
                                                        SharepreferenceDBHandler.getUserID(context), OneStreamseriesIDString);
                                                toggleDbFavourite(f, seriesViewHolder, listPosition, filteredSeriesList, continueWatchingList, viewType, seriesViewHolder.rlSeries);
                                            }
                                        }
                                        return true;
                                    }
                                });

                        // The poster's long press repeats the outer layout's toggle, so both views
                        // behave the same.
                        seriesViewHolder.ivSeriesImage.
                                setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {
                                            if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                                                listener.updateSeriesFavourite(context, urlString, "m3u");
                                            } else {
                                                ArrayList<FavouriteM3UModel> f = liveStreamDbHandler.checkFavourite(urlString, SharepreferenceDBHandler.getUserID(context));
                                                toggleM3UFavourite(f, seriesViewHolder, listPosition, filteredSeriesList);
                                            }

                                        } else if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("stalker_api")) {

                                            PlayerUtils.showProgressDialog(context);
                                            int favStatus = seriesViewHolder.ivFavourite.getVisibility();
                                            try {
                                                if (favStatus != View.VISIBLE){
                                                    sendStalkerFavAdd(seriesIDInt, seriesViewHolder,listPosition);
                                                }else {
                                                    removeStalkerFavourite(seriesIDInt , seriesViewHolder, listPosition);
                                                }
                                            }catch (Exception e){

                                            }
                                        }
                                        else {
                                            if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                                                if (SharepreferenceDBHandler.getCurrentAPPType(context).equalsIgnoreCase("onestream_api")) {
                                                    listener.updateSeriesFavourite(context, OneStreamseriesIDString, categoryId_String);
                                                } else {
                                                    listener.updateSeriesFavourite(context, String.valueOf(seriesIDInt), categoryId_String);
                                                }
                                            } else {
                                                ArrayList<FavouriteDBModel> f = databaseHandler.checkFavourite(seriesIDInt, categoryId_String, "series",
                                                        SharepreferenceDBHandler.getUserID(context), OneStreamseriesIDString);
                                                toggleDbFavourite(f, seriesViewHolder, listPosition, filteredSeriesList, continueWatchingList, viewType, seriesViewHolder.rlSeries);
                                            }
                                        }
                                        return true;
                                    }
                                });

                        // The card's long press repeats the same toggle.
                        seriesViewHolder.cardView.
                                setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {
                                            if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                                                listener.updateSeriesFavourite(context, urlString, "m3u");
                                            } else {
                                                ArrayList<FavouriteM3UModel> f = liveStreamDbHandler.checkFavourite(urlString, SharepreferenceDBHandler.getUserID(context));
                                                toggleM3UFavourite(f, seriesViewHolder, listPosition, filteredSeriesList);
                                            }

                                        }else if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("stalker_api")) {

                                            PlayerUtils.showProgressDialog(context);
                                            int favStatus = seriesViewHolder.ivFavourite.getVisibility();
                                            try {
                                                if (favStatus != View.VISIBLE){
                                                    sendStalkerFavAdd(seriesIDInt, seriesViewHolder,listPosition);
                                                }else {
                                                    removeStalkerFavourite(seriesIDInt , seriesViewHolder, listPosition);
                                                }
                                            }catch (Exception e){

                                            }
                                        }
                                        else {
                                            if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                                                if (SharepreferenceDBHandler.getCurrentAPPType(context).equalsIgnoreCase("onestream_api")) {
                                                    listener.updateSeriesFavourite(context, OneStreamseriesIDString, categoryId_String);
                                                } else {
                                                    listener.updateSeriesFavourite(context, String.valueOf(seriesIDInt), categoryId_String);
                                                }
                                            } else {
                                                ArrayList<FavouriteDBModel> f = databaseHandler.checkFavourite(seriesIDInt, categoryId_String, "series",
                                                        SharepreferenceDBHandler.getUserID(context), OneStreamseriesIDString);
                                                toggleDbFavourite(f, seriesViewHolder, listPosition, filteredSeriesList, continueWatchingList, viewType, seriesViewHolder.rlSeries);
                                            }
                                        }
                                        return true;
                                    }
                                });

                        // On tv with stalker_api, a pending restore sets focusedTv, and nothing in
                        // this class ever clears it. After that, the initial focus request on
                        // selectedPosition is skipped, and focus comes only from the restore block
                        // below.
                        if (deviceType.equals("tv")) {
                            if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("stalker_api")) {

                                if(AppConstants.restoreFocus){
                                    focusedTv = AppConstants.restoreFocus;
                                }

                                if (!focusedTv){
                                    if (listPosition == selectedPosition) {
                                        focusHandled = true;
                                        seriesViewHolder.rlSeries.requestFocus();
                                    }
                                }
                            }
                        }

                        // When returning to the saved row, the favourite state chosen on the
                        // detail screen is applied. AppConstants.favouriteStatus 1 marks the
                        // series, and any other value unmarks it. The change is pushed to
                        // SeriesAllDataSingleActivity so the host's data matches the tile.
                        if (listPosition == AppConstants.selectedItemPosition) {
                            if (AppConstants.restoreFocus) {
                                if (focusedTv){
                                    seriesViewHolder.rlSeries.requestFocus();
                                }
                                focusHandled = true;
                                AppConstants.restoreFocus = false;
                                if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("stalker_api")) {
                                    if (filteredSeriesList != null && filteredSeriesList.size() > 0){
                                        if (filteredSeriesList.get(listPosition) != null){
                                            if (AppConstants.favouriteStatus == 1){
                                                filteredSeriesList.get(listPosition).setFav(1);
                                                seriesViewHolder.ivFavourite.setVisibility(View.VISIBLE);
                                                ((SeriesAllDataSingleActivity) context).updateStalkerFavourite(filteredSeriesList.get(listPosition).getseriesID(), "add");
                                            }else {
                                                filteredSeriesList.get(listPosition).setFav(0);
                                                seriesViewHolder.ivFavourite.setVisibility(View.INVISIBLE);
                                                ((SeriesAllDataSingleActivity) context).updateStalkerFavourite(filteredSeriesList.get(listPosition).getseriesID() , "remove");
                                            }
                                        }
                                    }

                                }
                                // Resets the saved position to 0 so later binds do not restore
                                // focus again.
                                AppConstants.selectedItemPosition = 0;
                            }
                        }

                    }
                    // Focus tracking and the focus pull work the same way as in the
                    // continue-watching branch.
                    seriesViewHolder.rlSeries.setOnFocusChangeListener(new FocusChangeListener(listPosition));
                    if (listPosition == selectedPosition()) {
                        if (context instanceof SearchActivity) {
                            if (pendingFocus) {
                                seriesViewHolder.rlSeries.requestFocus();
                                pendingFocus = false;
                            }
                        } else {
                            seriesViewHolder.rlSeries.requestFocus();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Counts the list for the current mode. A null or empty list gives 0 rows.
     */
    @Override
    public int getItemCount() {
        if (listType.equals("continue_watching")) {
            if (continueWatchingList != null && continueWatchingList.size() > 0) {
                return continueWatchingList.size();
            } else {
                return 0;
            }
        } else {
            if (filteredSeriesList != null && filteredSeriesList.size() > 0) {
                return filteredSeriesList.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * Caches the views of a catalogue tile so binding does not repeat the findViewById lookups.
     */
    public class SeriesViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSeriesName;
        public RelativeLayout rlSeries;
        public ImageView ivSeriesImage;
        public CardView cardView;
        public TextView tvInfo;
        public ImageView ivFavourite;
        public LinearLayout llContainer;
        public CardView ratingCard;
        public TextView tvRating;

        public SeriesViewHolder(View itemView) {
            super(itemView);
            tvSeriesName = itemView.findViewById(ResourceIds.tv_series_name);
            rlSeries = itemView.findViewById(ResourceIds.rl_series);
            ivSeriesImage = itemView.findViewById(ResourceIds.iv_series_image);
            cardView = itemView.findViewById(ResourceIds.card_view);
            tvInfo = itemView.findViewById(ResourceIds.tv_info);
            ivFavourite = itemView.findViewById(ResourceIds.iv_favourite);
            llContainer = itemView.findViewById(ResourceIds.ll_container);
            ratingCard = itemView.findViewById(ResourceIds.card_rating);
            tvRating = itemView.findViewById(ResourceIds.tv_rating);
        }
    }

    /**
     * Same view set as a catalogue tile, plus the episode label and the progress row used to show
     * how far the episode was watched.
     */
    public static class ContinueWatchingViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSeriesName;
        public TextView tvEpisode;
        public RelativeLayout rlSeries;
        public ImageView ivSeriesImage;
        public CardView cardView;
        public ImageView ivFavourite;
        public LinearLayout llProgress;
        public ProgressBar progressBar;
        public CardView ratingCard;
        public TextView tvRating;

        public ContinueWatchingViewHolder(View itemView) {
            super(itemView);
            tvSeriesName = itemView.findViewById(ResourceIds.tv_series_name);
            tvEpisode = itemView.findViewById(ResourceIds.tv_episode);
            rlSeries = itemView.findViewById(ResourceIds.rl_series);
            ivSeriesImage = itemView.findViewById(ResourceIds.iv_series_image);
            cardView = itemView.findViewById(ResourceIds.card_view);
            ivFavourite = itemView.findViewById(ResourceIds.iv_favourite);
            llProgress = itemView.findViewById(ResourceIds.ll_progress);
            progressBar = itemView.findViewById(ResourceIds.progress_bar);
            ratingCard = itemView.findViewById(ResourceIds.card_rating);
            tvRating = itemView.findViewById(ResourceIds.tv_rating);
        }
    }

    /**
     * The type depends on the adapter's mode, not on the position, so all rows in one adapter
     * share the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (listType.equals("continue_watching")) {
            return 1;
        } else {
            return 0;
        }
    }

    public int selectedPosition() {
        return selectedPosition;
    }

    /**
     * Clears the flag that bind and favourite toggles set, so a caller can find out whether a
     * later pass handled focus.
     */
    public void resetFocusHandled() {
        focusHandled = false;
    }
    public boolean isFocusHandled() {
        return focusHandled;
    }

    /**
     * Moves the focus target. The pending flag matters only in SearchActivity, where it allows
     * exactly one focus pull on the next bind of that row.
     */
    public void setSelectedPosition(int position, boolean pending) {
        pendingFocus = pending;
        selectedPosition = position;
    }

    /**
     * Tracks which tile has focus. Gaining focus stores this listener's position, and losing it
     * stores -1.
     */
    public class FocusChangeListener implements View.OnFocusChangeListener {

        public int position;

        public FocusChangeListener(int position) {
            this.position = position;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocused) {
            if (hasFocused) {
                selectedPosition = position;
            } else {
                selectedPosition = -1;
            }
        }
    }

    public void setFavouritesManager(FavouritesManager manager) {
        listener = manager;
    }

    /**
     * When the shared favourites list is null or empty and the host is
     * SeriesAllDataSingleActivity, asks the host to show its empty-favourites state. Other hosts
     * get no message.
     */
    public void checkFavouritesEmpty() {
        if (SeriesAllCategoriesSingleton.getInstance().getSeriesFavList() == null || SeriesAllCategoriesSingleton.getInstance().getSeriesFavList().size() == 0) {
            if (context instanceof SeriesAllDataSingleActivity) {
                ((SeriesAllDataSingleActivity) context).showNoFavourites();
            }
        }
    }

    /**
     * Takes the singleton's favourites when it has some. Otherwise it empties the local list in
     * place instead of replacing it.
     */
    public void refreshFavouriteList() {
        if (SeriesAllCategoriesSingleton.getInstance().getSeriesFavList() != null && SeriesAllCategoriesSingleton.getInstance().getSeriesFavList().size() > 0) {
            favouriteSeries = SeriesAllCategoriesSingleton.getInstance().getSeriesFavList();
        } else {
            if (favouriteSeries != null && favouriteSeries.size() > 0) {
                favouriteSeries.clear();
            }
        }
    }

    /**
     * Re-reads both the source list and the shown list from the singleton, which drops any active
     * filter. The caller still has to call notifyDataSetChanged to redraw.
     */
    public void refreshSeriesList() {
        seriesList = SeriesAllCategoriesSingleton.getInstance().getSeriesList();
        filteredSeriesList = SeriesAllCategoriesSingleton.getInstance().getSeriesList();
    }

    /**
     * A non-empty lookup result means the URL is already a favourite, so it is removed; otherwise
     * it is added. The host is told about the change only when it is a
     * SeriesAllDataSingleActivity.
     */
    private void toggleM3UFavourite(ArrayList<FavouriteM3UModel> f, SeriesViewHolder holder,
                                    final int position, ArrayList<SeriesDBModel> series) {
        if (f.size() > 0)
            removeM3UFavourite(holder, position, series);
        else
            addM3UFavourite(holder, position, series);
        focusHandled = true;
        if (context instanceof SeriesAllDataSingleActivity) {
            ((SeriesAllDataSingleActivity) context).onFavouriteChanged();
        }
    }

    /**
     * Stores the row's URL, name and category for the current user in the m3u favourites table.
     * The marker blinks to confirm the add.
     */
    private void addM3UFavourite(SeriesViewHolder holder, int position, ArrayList<SeriesDBModel> series) {
        FavouriteM3UModel m = new FavouriteM3UModel();
        m.setUrl(series.get(position).getUrl());
        m.setUserID(SharepreferenceDBHandler.getUserID(context));
        m.setName(series.get(position).getName());
        m.setCategoryID(series.get(position).getCategoryId());
        liveStreamDbHandler.addToFavourite(m);
        holder.ivFavourite.startAnimation(blinkAnimation);
        holder.ivFavourite.setVisibility(View.VISIBLE);
    }

    /**
     * Deletes by URL and user, then hides the marker without an animation.
     */
    private void removeM3UFavourite(SeriesViewHolder holder, int position, ArrayList<SeriesDBModel> series) {
        liveStreamDbHandler.deleteFavourite(series.get(position).getUrl(), SharepreferenceDBHandler.getUserID(context));
        holder.ivFavourite.setVisibility(View.INVISIBLE);
    }

    /**
     * Same toggle rule as the m3u version, but against DatabaseHandler. It covers both view types.
     */
    public final void toggleDbFavourite(ArrayList<FavouriteDBModel> f, RecyclerView.ViewHolder holder,
                                   final int position, ArrayList<SeriesDBModel> series,
                                   List<GetEpisdoeDetailsCallback> continueList, int viewType,RelativeLayout v) {
        if (f.size() > 0)
            removeDbFavourite(holder, position, series, continueList, viewType);
        else {
            addDbFavourite(holder, position, series, continueList, viewType);
        }
        focusHandled = true;
        if (context instanceof SeriesAllDataSingleActivity) {
            ((SeriesAllDataSingleActivity) context).onFavouriteChanged();
        }
    }

    /**
     * For continue-watching rows the series id string is stored twice: parsed to int as the stream
     * id, and unchanged as the OneStream id. The name comes from the episode title. Catalogue rows
     * take both ids and the name straight from the model.
     */
    public final void addDbFavourite(RecyclerView.ViewHolder holder, int position, ArrayList<SeriesDBModel> series,
                                List<GetEpisdoeDetailsCallback> continueList, int viewType) {
        if (viewType == 1) { // only in case of continue watching
            ContinueWatchingViewHolder viewHolder = (ContinueWatchingViewHolder) holder;
            FavouriteDBModel m = new FavouriteDBModel();
            m.setCategoryID(continueList.get(position).getCategoryId());
            m.setStreamID(PlayerUtils.toInt(continueList.get(position).getSeriesId()));
            m.setStreamIDOneStream(continueList.get(position).getSeriesId());
            m.setName(continueList.get(position).getTitle());
            m.setNum(continueList.get(position).getSeriesNum());
            m.setUserID(SharepreferenceDBHandler.getUserID(context));
            databaseHandler.addToFavourite(m, "series");
            viewHolder.ivFavourite.startAnimation(blinkAnimation);
            viewHolder.ivFavourite.setVisibility(View.VISIBLE);
        } else {
            SeriesViewHolder viewHolder = (SeriesViewHolder) holder;
            FavouriteDBModel m = new FavouriteDBModel();
            m.setCategoryID(series.get(position).getCategoryId());
            m.setStreamID(series.get(position).getseriesID());
            m.setStreamIDOneStream(series.get(position).getOneStreamseriesID());
            m.setName(series.get(position).getName());
            m.setNum(series.get(position).getNum());
            m.setUserID(SharepreferenceDBHandler.getUserID(context));
            databaseHandler.addToFavourite(m, "series");
            viewHolder.ivFavourite.startAnimation(blinkAnimation);
            viewHolder.ivFavourite.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The delete key mirrors the add: numeric id, category, type "series", name, user and string
     * id. For continue-watching rows the series name is passed here, while the add stored the
     * episode title.
     */
    public final void removeDbFavourite(RecyclerView.ViewHolder holder, int position, ArrayList<SeriesDBModel> series,
                                   List<GetEpisdoeDetailsCallback> continueList, int viewType) {
        if (viewType == 1) { // only in case of continue watching
            ContinueWatchingViewHolder viewHolder = (ContinueWatchingViewHolder) holder;
            databaseHandler.deleteFavourite(PlayerUtils.toInt(continueList.get(position).getSeriesId()),
                    continueList.get(position).getCategoryId(), "series",
                    continueList.get(position).getSeriesName(), SharepreferenceDBHandler.getUserID(context),
                    continueList.get(position).getSeriesId());
            viewHolder.ivFavourite.setVisibility(View.INVISIBLE);
        } else {
            SeriesViewHolder viewHolder = (SeriesViewHolder) holder;
            databaseHandler.deleteFavourite(series.get(position).getseriesID(), series.get(position).getCategoryId(), "series",
                    series.get(position).getName(), SharepreferenceDBHandler.getUserID(context), series.get(position).getOneStreamseriesID());
            viewHolder.ivFavourite.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the popup only for continue-watching rows (viewType 1); other view types do nothing
     * here. Menu item 0 is shown when the entry is not a favourite and item 1 when it is. The
     * state comes from the synced list or from the database, depending on the sync flag.
     */
    public final void openFavouriteMenu(RecyclerView.ViewHolder holder, int position,
                                   ArrayList<SeriesDBModel> seriesDBModelsList,
                                   List<GetEpisdoeDetailsCallback> continueList,
                                   int viewType) {
        if (viewType == 1) {
            ContinueWatchingViewHolder viewHolder = (ContinueWatchingViewHolder) holder;
            PopupMenu popup = new PopupMenu(context, viewHolder.cardView);
            popup.inflate(MenuRes.menu_favourite);
            if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("m3u")) {
                    if (favouriteSeries != null && favouriteSeries.size() > 0) {
                        for (SeriesDBModel seriesDBModel : favouriteSeries) {
                            // m3u entries are matched by link, ignoring case. The last loop pass
                            // decides visibility unless a match stops the loop early.
                            if (seriesDBModel.getUrl().equalsIgnoreCase(continueList.get(position).getLinks())) {
                                popup.getMenu().getItem(0).setVisible(false);
                                popup.getMenu().getItem(1).setVisible(true);
                                break;
                            } else {
                                popup.getMenu().getItem(0).setVisible(true);
                                popup.getMenu().getItem(1).setVisible(false);
                            }
                        }
                    } else {
                        popup.getMenu().getItem(0).setVisible(true);
                        popup.getMenu().getItem(1).setVisible(false);
                    }
                } else {

                    // This branch reads the singleton's favourites directly rather than the
                    // adapter's favouriteSeries copy.
                    if (SeriesAllCategoriesSingleton.getInstance().getSeriesFavList() != null && SeriesAllCategoriesSingleton.getInstance().getSeriesFavList().size() > 0) {
                        for (SeriesDBModel seriesDBModel : SeriesAllCategoriesSingleton.getInstance().getSeriesFavList()) {
                            if (SharepreferenceDBHandler.getCurrentAPPType(context).equalsIgnoreCase("onestream_api")) {
                                if (String.valueOf(seriesDBModel.getOneStreamseriesID()).equalsIgnoreCase(continueList.get(position).getSeriesId())) {
                                    popup.getMenu().getItem(0).setVisible(false);
                                    popup.getMenu().getItem(1).setVisible(true);
                                    break;
                                } else {
                                    popup.getMenu().getItem(0).setVisible(true);
                                    popup.getMenu().getItem(1).setVisible(false);
                                }
                            } else {
                                if (String.valueOf(seriesDBModel.getseriesID()).equalsIgnoreCase(continueList.get(position).getSeriesId())) {
                                    popup.getMenu().getItem(0).setVisible(false);
                                    popup.getMenu().getItem(1).setVisible(true);
                                    break;
                                } else {
                                    popup.getMenu().getItem(0).setVisible(true);
                                    popup.getMenu().getItem(1).setVisible(false);
                                }
                            }
                        }
                    } else {
                        popup.getMenu().getItem(0).setVisible(true);
                        popup.getMenu().getItem(1).setVisible(false);
                    }
                }
            } else {
                // Without sync, the same database lookup as the marker check decides which item
                // shows.
                ArrayList<FavouriteDBModel> f = databaseHandler.checkFavourite(
                        PlayerUtils.toInt(continueList.get(position).getSeriesId()),
                        continueList.get(position).getCategoryId(), "series",
                        SharepreferenceDBHandler.getUserID(context), continueList.get(position).getSeriesId());
                if (f.size() > 0) {
                    popup.getMenu().getItem(0).setVisible(false);
                    popup.getMenu().getItem(1).setVisible(true);
                } else {
                    popup.getMenu().getItem(0).setVisible(true);
                    popup.getMenu().getItem(1).setVisible(false);
                }
            }

            popup.setOnMenuItemClickListener(new FavouriteMenuClickListener(continueList, position, holder, seriesDBModelsList, viewType));
            popup.show();
        }
    }

    /**
     * Case-insensitive substring search over seriesList by name. For example, "bre" matches
     * "Breaking Bad". An empty query keeps every non-null name, because contains("") is true. A
     * null seriesList gives null values, which publishResults ignores.
     */
    public class SeriesFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            String charString = constraint.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();
            if (seriesList != null) {
                final int count = seriesList.size();
                // Sized to the full source list up front, since the result can never hold more
                // entries than the source.
                final ArrayList<SeriesDBModel> nlist = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    SeriesDBModel model = (SeriesDBModel) seriesList.get(i);
                    if (model.getName().toLowerCase().contains(charString) || model.getName().contains(charString)) {
                        nlist.add(model);
                    }
                }
                filterResults.values = nlist;
                filterResults.count = nlist.size();
                return filterResults;
            } else {
                filterResults.values = null;
                filterResults.count = 0;
                return filterResults;
            }
        }

        /**
         * Swaps in the result and redraws, then asks a SeriesAllDataSingleActivity host to toggle
         * between the list and the "no record" message. In other hosts the cast throws after the
         * redraw, and the catch swallows it, so the list still updates.
         */
        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try {
                filteredSeriesList = (ArrayList<SeriesDBModel>) filterResults.values;
                if (filteredSeriesList != null) {
                    notifyDataSetChanged();
                    if (filteredSeriesList != null && filteredSeriesList.size() == 0) {
                        ((SeriesAllDataSingleActivity) context).hideSeriesList();
                        ((SeriesAllDataSingleActivity) context).showNoRecordMessage((context.getResources().getString(StringRes.no_record_found)));
                    } else {
                        ((SeriesAllDataSingleActivity) context).hideNoRecordMessage();
                        ((SeriesAllDataSingleActivity) context).showSeriesList();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the filter that matches the adapter's mode, so a search view can call getFilter
     * without knowing which list is shown.
     */
    @Override
    public Filter getFilter() {
        if (listType.equals("continue_watching")) {
            return continueFilter;
        } else {
            return seriesFilter;
        }
    }

    /**
     * Same matching rule as SeriesFilter, but over continueWatchingAll, comparing series names.
     */
    public class ContinueWatchingFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            String charString = constraint.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();
            if (continueWatchingAll != null) {
                final int count = continueWatchingAll.size();
                final List<GetEpisdoeDetailsCallback> nlist = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    GetEpisdoeDetailsCallback model = (GetEpisdoeDetailsCallback) continueWatchingAll.get(i);
                    if (model.getSeriesName().toLowerCase().contains(charString) || model.getSeriesName().contains(charString)) {
                        nlist.add(model);
                    }
                }
                filterResults.values = nlist;
                filterResults.count = nlist.size();
                return filterResults;
            } else {
                filterResults.values = null;
                filterResults.count = 0;
                return filterResults;
            }
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try {
                // Replaces the displayed continue-watching list. continueWatchingAll stays
                // untouched, so a later, wider query can bring entries back.
                continueWatchingList = (List<GetEpisdoeDetailsCallback>) filterResults.values;
                if (continueWatchingList != null) {
                    notifyDataSetChanged();
                    if (continueWatchingList.size() == 0) {
                        ((SeriesAllDataSingleActivity) context).hideSeriesList();
                        ((SeriesAllDataSingleActivity) context).showNoRecordMessage((context.getResources().getString(StringRes.no_record_found)));
                    } else {
                        ((SeriesAllDataSingleActivity) context).hideNoRecordMessage();
                        ((SeriesAllDataSingleActivity) context).showSeriesList();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void getSeriesCategoriesFailed(String msg) {
    }

    /**
     * Callers pass the series id first and the list position third. The first is sent to the
     * presenter as text, and the third goes along with the holder. The dialog is hidden here only
     * when building the request throws.
     */
    public final void sendStalkerFavAdd(int listposition, SeriesViewHolder liveStreamsViewHolder, int category_id){

        try {

            String token =  SharepreferenceDBHandler.getStalkerToken(context);
            String macAddress =  SharepreferenceDBHandler.getLoggedInMacAddress(context);
            stalkerPresenter.addSeriesFavourite(macAddress, token, liveStreamsViewHolder,
                    String.valueOf(listposition), category_id);
        } catch (Exception e) {
            PlayerUtils.hideProgressDialog();
        }
    }

    /**
     * Mirror of sendStalkerFavAdd with the same argument order, calling removeSeriesFavourite.
     */
    public final void removeStalkerFavourite(int listPosition, SeriesViewHolder liveStreamsViewHolder, int category_id) {

        try {

            String token =  SharepreferenceDBHandler.getStalkerToken(context);
            String macAddress =  SharepreferenceDBHandler.getLoggedInMacAddress(context);
            stalkerPresenter.removeSeriesFavourite(macAddress, token, liveStreamsViewHolder, String.valueOf(listPosition),
                   category_id);
        } catch (Exception e) {
            PlayerUtils.hideProgressDialog();
        }
    }

    @Override
    public void onAddLiveFavourite(StalkerSetLiveFavCallback body, StalkerCallback iBase, int position) {

    }

    /**
     * The add counts as successful only when js equals Boolean.TRUE. On success, the holder and
     * "add" are parked in pendingHolder and favAction, and the favourite ids are re-fetched; the
     * marker is updated only when that second reply arrives.
     */
    @Override
    public void addSeriesFavouriteResponse(StalkerSetLiveFavCallback body, SeriesViewHolder liveStreamsViewHolder, int position) {
        try {

            if (body != null && body.getJs() != null && body.getJs().equals(Boolean.TRUE)) {

                String token =  SharepreferenceDBHandler.getStalkerToken(context);
                String macAddress =  SharepreferenceDBHandler.getLoggedInMacAddress(context);
                pendingHolder = liveStreamsViewHolder;
                favAction = "add";
                stalkerPresenter.getFavouriteIds(macAddress, token, position);
            }

        } catch (Exception e) {
            PlayerUtils.hideProgressDialog();
        }
    }

    /**
     * Unlike the add path, this one has no success check on the reply. It parks the holder with
     * "remove" and re-fetches the favourite ids.
     */
    @Override
    public void removeSeriesFavouriteResponse(SeriesViewHolder liveStreamsViewHolder, int position) {

        try {

            String token =  SharepreferenceDBHandler.getStalkerToken(context);
            String macAddress =  SharepreferenceDBHandler.getLoggedInMacAddress(context);
            pendingHolder = liveStreamsViewHolder;
            favAction = "remove";
            stalkerPresenter.getFavouriteIds(macAddress, token, position);

        } catch (Exception e) {
            PlayerUtils.hideProgressDialog();
        }

    }

    /**
     * A failed removal only hides the dialog, so the marker keeps its previous state.
     */
    @Override
    public void removeFavouriteFailed(String body) {

        try {

            PlayerUtils.hideProgressDialog();

        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Completes the two-step stalker change. The reply body is not read; favAction decides the
     * outcome. The marker, the model's fav flag and the host's copy are all updated for the row at
     * position.
     */
    @Override
    public void getFavouriteIdsResponse(StalkerGetAdCallback body, int position) {
        try {

            PlayerUtils.hideProgressDialog();
            if (favAction != null && favAction.equals("add")) {

                pendingHolder.ivFavourite.startAnimation(blinkAnimation);
                pendingHolder.ivFavourite.setVisibility(View.VISIBLE);
                try {
                    if (filteredSeriesList != null && filteredSeriesList.size() > 0){
                        if (filteredSeriesList.get(position) != null){
                            // Keeps the model flag in step with the marker, so a later tap sends
                            // the right series_fav to the detail screen.
                            filteredSeriesList.get(position).setFav(1);
                            ((SeriesAllDataSingleActivity) context).updateStalkerFavourite(filteredSeriesList.get(position).getseriesID() , favAction);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else {
                pendingHolder.ivFavourite.setVisibility(View.INVISIBLE);
                try {
                    if (filteredSeriesList != null && filteredSeriesList.size() > 0){
                        if (filteredSeriesList.get(position) != null){
                            filteredSeriesList.get(position).setFav(0);
                            ((SeriesAllDataSingleActivity) context).updateStalkerFavourite(filteredSeriesList.get(position).getseriesID() , favAction);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void getTokenFailed(String body) {

    }

    @Override
    public void getGenresResponse(StalkerGetGenresCallback body) {

    }

    @Override
    public void getSeriesCategoriesResponse(StalkerGetSeriesCategoriesCallback body) {

    }

    @Override
    public void getVodCategoriesResponse(StalkerGetVodCategoriesCallback body) {

    }

    @Override
    public void getAllChannelsResponse(StalkerGetAllChannelsCallback body) {

    }

    @Override
    public void getVodByCategoryResponse(StalkerGetVODByCatCallback body) {

    }

    @Override
    public void setVodFavouriteResponse(StalkerSetLiveFavCallback body, StalkerEntry movieOnDemandItem, String StalkerVodType, String favAction) {

    }

    @Override
    public void getTokenResponse(StalkerTokenCallback body) {

    }

    @Override
    public void getProfilesResponse(StalkerProfilesCallback body) {

    }

    /**
     * A failed add hides the dialog and leaves the marker unchanged.
     */
    @Override
    public void addFavouriteFailed(String error) {
        try {
            PlayerUtils.hideProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRemoveLiveFavourite(StalkerCallback iBase, int position) {

    }

    @Override
    public void getAllChannelsFailed(String body) {

    }

    /**
     * Hides the dialog if the favourite ids cannot be fetched. The marker then stays as it was
     * even though the add or remove itself succeeded.
     */
    @Override
    public void getFavouriteIdsFailed(String msg) {
        try {
            PlayerUtils.hideProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSeriesInfoFailed(String message) {

    }

    @Override
    public void getVodByCategoryFailed(String body) {

    }

    @Override
    public void getGenresFailed(String body) {

    }

    @Override
    public void getVodCategoriesFailed(String body) {

    }

    @Override
    public void getLiveFavIdsResponse(StalkerLiveFavIdsCallback body) {

    }

    /**
     * Called by the request client when a request ends; hides the loading dialog shown by
     * loadSeriesData.
     */
    @Override
    public void onRequestFinished() {
        dismissLoadingDialog();
    }

    /**
     * Handles both popup items the same way. The item id is ignored, and the current database
     * state decides whether a click adds or removes. In sync mode the choice goes to the
     * FavouritesManager instead.
     */
    private class FavouriteMenuClickListener implements PopupMenu.OnMenuItemClickListener {
        private final List<GetEpisdoeDetailsCallback> continueList;
        private final int position;
        private final RecyclerView.ViewHolder holder;
        private final ArrayList<SeriesDBModel> seriesDBModelsList;
        private final int viewType;

        FavouriteMenuClickListener(List<GetEpisdoeDetailsCallback> continueList, int position,
          RecyclerView.ViewHolder holder, ArrayList<SeriesDBModel> seriesDBModelsList, int viewType) {
            this.continueList = continueList;
            this.position = position;
            this.holder = holder;
            this.seriesDBModelsList = seriesDBModelsList;
            this.viewType = viewType;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                listener.updateSeriesFavourite(context, continueList.get(position).getSeriesId(), continueList.get(position).getCategoryId());
            } else {
                ArrayList<FavouriteDBModel> f = databaseHandler.checkFavourite(
                        PlayerUtils.toInt(continueList.get(position).getSeriesId()),
                        continueList.get(position).getCategoryId(), "series",
                        SharepreferenceDBHandler.getUserID(context), continueList.get(position).getSeriesId());
                toggleDbFavourite(f, holder, position, seriesDBModelsList, continueList, viewType, null);
            }
            // Returning false leaves the click unconsumed, so the popup framework handles the item
            // click as usual.
            return false;
        }
    }

    /**
     * Parses one season stored under a key of an object-shaped "seasons" node and appends it to
     * seasonList. Empty strings become "", and 0 or -1 counts become -1. For example,
     * {"episode_count":0} stores -1. A missing air_date, episode_count, name, overview or
     * season_number throws, and the outer catch drops the season. Covers and the id are optional.
     */
    private void parseSeasonByKey(JSONObject seasonSeriesObject, String keyNumber) {
        try {
            SeasonsDetailCallback model = new SeasonsDetailCallback();

            if (seasonSeriesObject.getJSONObject(keyNumber).getString("air_date") != null &&
                    !seasonSeriesObject.getJSONObject(keyNumber).getString("air_date").isEmpty()) {
                model.setAirDate(seasonSeriesObject.getJSONObject(keyNumber).getString("air_date"));
            } else {
                model.setAirDate("");
            }

            if (seasonSeriesObject.getJSONObject(keyNumber).getString("episode_count") != null &&
                    seasonSeriesObject.getJSONObject(keyNumber).getInt("episode_count") != -1 &&
                    seasonSeriesObject.getJSONObject(keyNumber).getInt("episode_count") != 0) {
                model.setEpisodeCount(seasonSeriesObject.getJSONObject(keyNumber).getInt("episode_count"));
            } else {
                model.setEpisodeCount(-1);
            }

            try {
                // For onestream_api the id is forced to -1. For other types a missing or
                // non-numeric id is printed and left unset, and the season is still kept.
                if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("onestream_api")) {
                    model.setId(-1);
                } else {
                    // The result of this call is ignored; it is evaluated for its exception. An
                    // absent or non-numeric id jumps to the catch below.
                    seasonSeriesObject.getJSONObject(keyNumber).getInt("id");
                    if (seasonSeriesObject.getJSONObject(keyNumber).getInt("id") != -1 &&
                            seasonSeriesObject.getJSONObject(keyNumber).getInt("id") != 0) {
                        model.setId(seasonSeriesObject.getJSONObject(keyNumber).getInt("id"));
                    } else {
                        model.setId(-1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (seasonSeriesObject.getJSONObject(keyNumber).getString("name") != null &&
                    !seasonSeriesObject.getJSONObject(keyNumber).getString("name").isEmpty()) {
                model.setName(seasonSeriesObject.getJSONObject(keyNumber).getString("name"));
            } else {
                model.setName("");
            }

            if (seasonSeriesObject.getJSONObject(keyNumber).getString("overview") != null &&
                    !seasonSeriesObject.getJSONObject(keyNumber).getString("overview").isEmpty()) {
                model.setOverview(seasonSeriesObject.getJSONObject(keyNumber).getString("overview"));
            } else {
                model.setOverview("");
            }

            // Evaluated for its exception only. A missing season_number abandons the whole season
            // through the outer catch.
            seasonSeriesObject.getJSONObject(keyNumber).getInt("season_number");
            if (seasonSeriesObject.getJSONObject(keyNumber).getInt("season_number") != -1 &&
                    seasonSeriesObject.getJSONObject(keyNumber).getInt("season_number") != 0) {
                model.setSeasonNumber(seasonSeriesObject.getJSONObject(keyNumber).getInt("season_number"));
            } else {
                model.setSeasonNumber(-1);
            }

            // Each cover field has its own try, so a missing cover becomes "" without discarding
            // the season.
            try {
                if (seasonSeriesObject.getJSONObject(keyNumber).getString("cover") != null &&
                        !seasonSeriesObject.getJSONObject(keyNumber).getString("cover").isEmpty()) {
                    coverUrl = seasonSeriesObject.getJSONObject(keyNumber).getString("cover");
                    model.setCover(coverUrl);
                } else {
                    model.setCover("");
                }
            } catch (Exception e) {
                model.setCover("");
            }

            try {

                if (seasonSeriesObject.getJSONObject(keyNumber).getString("cover_big") != null &&
                        !seasonSeriesObject.getJSONObject(keyNumber).getString("cover_big").isEmpty()) {
                    coverUrl = seasonSeriesObject.getJSONObject(keyNumber).getString("cover_big");
                    model.setCoverBig(coverUrl);
                } else {
                    model.setCoverBig("");
                }
            } catch (Exception e) {
                model.setCoverBig("");
            }


            // Appended rather than replaced; the callers clear seasonList before a parse pass.
            seasonList.add(model);
        } catch (Exception e) {
        }
    }

    /**
     * Same parsing as parseSeasonByKey, with two differences: there is no onestream_api override,
     * and the id is read outside an inner try. A missing id therefore discards the whole season
     * here.
     */
    public final void parseSeasonDetails(JSONObject seasonSeriesObject, String keyNumber) {
        try {
            SeasonsDetailCallback model = new SeasonsDetailCallback();

            if (seasonSeriesObject.getJSONObject(keyNumber).getString("air_date") != null &&
                    !seasonSeriesObject.getJSONObject(keyNumber).getString("air_date").isEmpty()) {
                model.setAirDate(seasonSeriesObject.getJSONObject(keyNumber).getString("air_date"));
            } else {
                model.setAirDate("");
            }

            if (seasonSeriesObject.getJSONObject(keyNumber).getString("episode_count") != null &&
                    seasonSeriesObject.getJSONObject(keyNumber).getInt("episode_count") != -1 &&
                    seasonSeriesObject.getJSONObject(keyNumber).getInt("episode_count") != 0) {
                model.setEpisodeCount(seasonSeriesObject.getJSONObject(keyNumber).getInt("episode_count"));
            } else {
                model.setEpisodeCount(-1);
            }

            seasonSeriesObject.getJSONObject(keyNumber).getInt("id");
            if (seasonSeriesObject.getJSONObject(keyNumber).getInt("id") != -1 &&
                    seasonSeriesObject.getJSONObject(keyNumber).getInt("id") != 0) {
                model.setId(seasonSeriesObject.getJSONObject(keyNumber).getInt("id"));
            } else {
                model.setId(-1);
            }

            if (seasonSeriesObject.getJSONObject(keyNumber).getString("name") != null &&
                    !seasonSeriesObject.getJSONObject(keyNumber).getString("name").isEmpty()) {
                model.setName(seasonSeriesObject.getJSONObject(keyNumber).getString("name"));
            } else {
                model.setName("");
            }

            if (seasonSeriesObject.getJSONObject(keyNumber).getString("overview") != null &&
                    !seasonSeriesObject.getJSONObject(keyNumber).getString("overview").isEmpty()) {
                model.setOverview(seasonSeriesObject.getJSONObject(keyNumber).getString("overview"));
            } else {
                model.setOverview("");
            }

            seasonSeriesObject.getJSONObject(keyNumber).getInt("season_number");
            if (seasonSeriesObject.getJSONObject(keyNumber).getInt("season_number") != -1 &&
                    seasonSeriesObject.getJSONObject(keyNumber).getInt("season_number") != 0) {
                model.setSeasonNumber(seasonSeriesObject.getJSONObject(keyNumber).getInt("season_number"));
            } else {
                model.setSeasonNumber(-1);
            }

            try {
                if (seasonSeriesObject.getJSONObject(keyNumber).getString("cover") != null &&
                        !seasonSeriesObject.getJSONObject(keyNumber).getString("cover").isEmpty()) {
                    coverUrl = seasonSeriesObject.getJSONObject(keyNumber).getString("cover");
                    model.setCover(coverUrl);
                } else {
                    model.setCover("");
                }
            } catch (Exception e) {
                model.setCover("");
            }

            try {

                if (seasonSeriesObject.getJSONObject(keyNumber).getString("cover_big") != null &&
                        !seasonSeriesObject.getJSONObject(keyNumber).getString("cover_big").isEmpty()) {
                    coverUrl = seasonSeriesObject.getJSONObject(keyNumber).getString("cover_big");
                    model.setCoverBig(coverUrl);
                } else {
                    model.setCoverBig("");
                }
            } catch (Exception e) {
                model.setCoverBig("");
            }


            seasonList.add(model);
        } catch (Exception e) {
        }
    }

    /**
     * Parses a season that appears directly as an element of an array-shaped "seasons" node. The
     * rules match parseSeasonByKey, including the onestream_api id override.
     */
    private void parseSeasonObject(JSONObject seasonSeriesObject) {
        try {
            SeasonsDetailCallback model = new SeasonsDetailCallback();

            if (seasonSeriesObject.getString("air_date") != null &&
                    !seasonSeriesObject.getString("air_date").isEmpty()) {
                model.setAirDate(seasonSeriesObject.getString("air_date"));
            } else {
                model.setAirDate("");
            }

            if (seasonSeriesObject.getString("episode_count") != null &&
                    seasonSeriesObject.getInt("episode_count") != -1 &&
                    seasonSeriesObject.getInt("episode_count") != 0) {
                model.setEpisodeCount(seasonSeriesObject.getInt("episode_count"));
            } else {
                model.setEpisodeCount(-1);
            }

            try {
                if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("onestream_api")) {
                    model.setId(-1);
                } else {
                    if (seasonSeriesObject.getInt("id") != -1 &&
                            seasonSeriesObject.getInt("id") != 0) {
                        model.setId(seasonSeriesObject.getInt("id"));
                    } else {
                        model.setId(-1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (seasonSeriesObject.getString("name") != null &&
                    !seasonSeriesObject.getString("name").isEmpty()) {
                model.setName(seasonSeriesObject.getString("name"));
            } else {
                model.setName("");
            }

            if (seasonSeriesObject.getString("overview") != null &&
                    !seasonSeriesObject.getString("overview").isEmpty()) {
                model.setOverview(seasonSeriesObject.getString("overview"));
            } else {
                model.setOverview("");
            }

            // Season 0 and -1 are both stored as -1. For example, a specials season numbered 0 is
            // recorded as -1.
            if (seasonSeriesObject.getInt("season_number") != -1 &&
                    seasonSeriesObject.getInt("season_number") != 0) {
                model.setSeasonNumber(seasonSeriesObject.getInt("season_number"));
            } else {
                model.setSeasonNumber(-1);
            }

            try {
                if (seasonSeriesObject.getString("cover") != null &&
                        !seasonSeriesObject.getString("cover").isEmpty()) {
                    coverUrl = seasonSeriesObject.getString("cover");
                    model.setCover(coverUrl);
                } else {
                    model.setCover("");
                }
            } catch (Exception e) {
                model.setCover("");
            }

            try {

                if (seasonSeriesObject.getString("cover_big") != null &&
                        !seasonSeriesObject.getString("cover_big").isEmpty()) {
                    coverUrl = seasonSeriesObject.getString("cover_big");
                    model.setCoverBig(coverUrl);
                } else {
                    model.setCoverBig("");
                }
            } catch (Exception e) {
                model.setCoverBig("");
            }


            seasonList.add(model);
        } catch (Exception e) {
        }
    }

    /**
     * Converts up to size episode objects from one season's array and appends them to episodeList.
     * Fields missing from "info" become "". Series-level fields come from the hand-off fields set
     * by the last click.
     */
    public void parseEpisodes(JSONArray responses, int size) {
        for (int x = 0; x < size; x++) {
            try {
                JSONObject episodes = responses.getJSONObject(x);
                GetEpisdoeDetailsCallback seriesAll = new GetEpisdoeDetailsCallback();

                if (episodes.getString("id") != null &&
                        !episodes.getString("id").isEmpty()) {
                    seriesAll.setId(episodes.getString("id"));
                } else {
                    seriesAll.setId("");
                }

                // A season of -1 stays -1. A missing season key throws and ends this array early,
                // like other malformed episodes.
                if (episodes.getInt("season") != -1) {
                    seriesAll.setSeasonNumber(episodes.getInt("season"));
                } else {
                    seriesAll.setSeasonNumber(-1);
                }

                // The episode image is the series poster taken from the click, not an image from
                // the reply.
                seriesAll.setImage(posterUrl);

                if (episodes.getString("title") != null &&
                        !episodes.getString("title").isEmpty()) {
                    seriesAll.setTitle(episodes.getString("title"));
                } else {
                    seriesAll.setTitle("");
                }

                if (episodes.getString("direct_source") != null &&
                        !episodes.getString("direct_source").isEmpty()) {
                    seriesAll.setDirectSource(episodes.getString("direct_source"));
                } else {
                    seriesAll.setDirectSource("");
                }

                if (episodes.getString("added") != null &&
                        !episodes.getString("added").isEmpty()) {
                    seriesAll.setAdded(episodes.getString("added"));
                } else {
                    seriesAll.setAdded("");
                }

                if (episodes.getString("custom_sid") != null &&
                        !episodes.getString("custom_sid").isEmpty()) {
                    seriesAll.setCustomSid(episodes.getString("custom_sid"));
                } else {
                    seriesAll.setCustomSid("");
                }

                if (episodes.getString("container_extension") != null &&
                        !episodes.getString("container_extension").isEmpty()) {
                    seriesAll.setContainerExtension(episodes.getString("container_extension"));
                } else {
                    seriesAll.setContainerExtension("");
                }

                // Episode 0 is stored as -1. For example, "episode_num":0 gives -1, while
                // "episode_num":3 gives 3.
                if (episodes.getInt("episode_num") != -1 &&
                        episodes.getInt("episode_num") != 0) {
                    seriesAll.setEpisodeNumber(episodes.getInt("episode_num"));
                } else {
                    seriesAll.setEpisodeNumber(-1);
                }

                if (seriesCategoryId != null) {
                    seriesAll.setCategoryId(seriesCategoryId);
                }

                //info
                try {
                    // Each "info" field is read in its own try, so one missing key such as
                    // duration_secs becomes "" without affecting the others.
                    if (episodes.getJSONObject("info") != null &&
                            episodes.getJSONObject("info").getString("movie_image") != null) {
                        seriesAll.setMovieImage(episodes.getJSONObject("info").getString("movie_image"));
                    } else {
                        seriesAll.setMovieImage("");
                    }
                } catch (Exception e) {
                    seriesAll.setMovieImage("");
                }

                try {
                    if (episodes.getJSONObject("info") != null &&
                            episodes.getJSONObject("info").getString("rating") != null) {
                        seriesAll.setRating(episodes.getJSONObject("info").getString("rating"));
                    } else {
                        seriesAll.setRating("");
                    }
                } catch (Exception e) {
                    seriesAll.setRating("");
                }

                try {
                    if (episodes.getJSONObject("info") != null &&
                            episodes.getJSONObject("info").getString("duration") != null) {
                        seriesAll.setDuration(episodes.getJSONObject("info").getString("duration"));
                    } else {
                        seriesAll.setDuration("");
                    }
                } catch (Exception e) {
                    seriesAll.setDuration("");
                }

                try {
                    if (episodes.getJSONObject("info") != null &&
                            episodes.getJSONObject("info").getString("duration_secs") != null) {
                        seriesAll.setDurationSec(episodes.getJSONObject("info").getString("duration_secs"));
                    } else {
                        seriesAll.setDurationSec("");
                    }
                } catch (Exception e) {
                    seriesAll.setDurationSec("");
                }

                try {
                    if (episodes.getJSONObject("info") != null &&
                            episodes.getJSONObject("info").getString("plot") != null) {
                        seriesAll.setDesc(episodes.getJSONObject("info").getString("plot"));
                    } else {
                        seriesAll.setDesc("");
                    }

                } catch (Exception e) {
                    seriesAll.setDesc("");
                }

                // Stamps the episode with the clicked series' id, poster, number and name. These
                // are the fields the continue-watching tiles read back.
                seriesAll.setSeriesId(seriesId);
                seriesAll.setMainSeriesImg(posterUrl);
                seriesAll.setSeriesNum(seriesNum);
                seriesAll.setSeriesName(seriesName);

                episodeList.add(seriesAll);
            } catch (Exception ignored) {
                // parsing stops at the first malformed episode
                break;
            }
        }
    }

    /**
     * Creates a fresh dialog on each call that the user cannot dismiss by touching outside.
     * dismissLoadingDialog hides the most recent one.
     */
    private void showLoadingDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getResources().getString(StringRes.please_wait));
        progressDialog.show();
    }

    /**
     * Dismisses only a dialog that is showing. Errors, for example after the window has gone, are
     * ignored.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }


    /**
     * Parses the series-info reply into seasons and episodes, publishes the episodes, then plays
     * the clicked episode. Playback goes to a connected cast session on mobile, or to a local or
     * external player picked from a popup. The episode to play comes from the hand-off fields, not
     * from the parsed data.
     */
    @Override
    public void seriesInfoResponse(JsonElement body) {
        if (body != null) {
            try {
                JSONObject responseObj = new JSONObject(body.toString());

                // getString returns the JSON text of the node, so an empty array reads as "[]".
                // That lets the parsing below be skipped for empty nodes.
                String seasons = responseObj.getString("seasons");
                String episodes = responseObj.getString("episodes");

                try {

                    JSONArray backdropPathArray = null;
                    if (responseObj.getJSONObject("info").getJSONArray("backdrop_path") != null) {
                        backdropPathArray = responseObj.getJSONObject("info").getJSONArray("backdrop_path");
                    }

                    // Picks one backdrop at random. With three paths, nextInt(3) yields 0, 1 or 2.
                    // The Picasso target's callbacks do nothing with the bitmap, so this only
                    // starts a load.
                    if (backdropPathArray != null && backdropPathArray.length() > 0) {
                        Random random = new Random();
                        int n = backdropPathArray.length();
                        int i = random.nextInt(n);
                        String backdropPathString = backdropPathArray.get(i).toString();

                        if (context != null && !backdropPathString.isEmpty()) {

                            Picasso.with(context).load(backdropPathString).into(new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                                }

                                @Override
                                public void onPrepareLoad(Drawable placeholderDrawable) {
                                    Log.d("TAG", "Prepare Load");

                                }

                                @Override
                                public void onBitmapFailed(Drawable errorDrawable) {

                                    Log.d("TAG", "FAILED");

                                }
                            });

                        }
                    }
                } catch (Exception e) {

                }

                // Tries both shapes of "seasons". Each attempt throws on the wrong shape before it
                // clears seasonList, so only the shape that matches replaces the list.
                if (!seasons.equals("[]")) {
                    try {
                        JSONArray seasonsArrays = responseObj.getJSONArray("seasons");
                        int size = seasonsArrays.length();
                        seasonList.clear();

                        for (int i = 0; i < size; i++) {
                            if (seasonsArrays.get(i) instanceof JSONObject) {
                                parseSeasonObject((JSONObject) seasonsArrays.get(i));
                            }
                        }
                    } catch (Exception e) {
                    }

                    try {
                        JSONObject episodesObject = responseObj.getJSONObject("seasons");
                        Iterator<String> episodeKeys = episodesObject.keys();
                        seasonList.clear();
                        while (episodeKeys.hasNext()) {
                            String currentKey = episodeKeys.next();
                            if (episodesObject.get(currentKey) instanceof JSONObject) {
                                parseSeasonByKey(episodesObject, currentKey);
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                // Episodes come either as an array of per-season arrays or as an object whose
                // values are per-season arrays. Both shapes are tried, and each attempt clears
                // episodeList before parsing; an empty node leaves it empty.
                episodeList.clear();
                if (!episodes.equals("[]")) {
                    try {
                        // getJSONArray throws when "episodes" is an object, before anything is
                        // cleared. The object parse below then fills the list.
                        JSONArray episodesArray = responseObj.getJSONArray("episodes");
                        int size = episodesArray.length();
                        episodeList.clear();
                        for (int i = 0; i < size; i++) {
                            if (episodesArray.get(i) instanceof JSONArray) {

                                JSONArray episodesArrays = new JSONArray(episodesArray.get(i).toString());
                                int size1 = episodesArrays.length();
                                parseEpisodes(episodesArrays, size1);
                            }
                        }
                    } catch (Exception e) {
                    }

                    // This object attempt is not wrapped in its own try. When "episodes" is an
                    // array it throws to the outer catch, which keeps the episodes already parsed
                    // from the array shape.
                    JSONObject episodesObject = responseObj.getJSONObject("episodes");
                    episodeList.clear();
                    Iterator<String> episodeKeys = episodesObject.keys();
                    while (episodeKeys.hasNext()) {
                        String currentKey = episodeKeys.next();
                        if (episodesObject.get(currentKey) instanceof JSONArray) {
                            final JSONArray episodesArrays = new JSONArray(episodesObject.get(currentKey).toString());
                            int size1 = episodesArrays.length();
                            parseEpisodes(episodesArrays, size1);
                        }
                    }

                }
            } catch (Exception e) {

            }
        }

        // Publishes the episodes and selects those in the clicked season. For example, with
        // seasonNumber 2, only episodes whose season is 2 go into currentSeasonEpisodes. If none
        // match, the singleton's current-season list keeps its earlier value.
        if (episodeList != null && episodeList.size() != 0) {
            EpisodesUsingSinglton.getInstance().setEpisodeList(episodeList);
            currentSeasonEpisodes.clear();
            for (int i = 0; i < episodeList.size(); i++) {
                if (episodeList.get(i).getSeasonNumber().equals(seasonNumber)) {
                    GetEpisdoeDetailsCallback e = episodeList.get(i);
                    currentSeasonEpisodes.add(e);
                }
            }
            if (currentSeasonEpisodes != null && currentSeasonEpisodes.size() > 0) {
                EpisodesUsingSinglton.getInstance().setCurrentSeasonEpisodeList(currentSeasonEpisodes);
            }
        }

        // Hidden before any player or cast screen opens, whether or not parsing succeeded.
        dismissLoadingDialog();

        if (deviceType.equals("mobile")) {
            try {
                castSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
            } catch (Exception e) {
            }
        }

        // A connected cast session takes priority over the local players. The subtitle is the
        // season label resource, " - " and seasonNumber. The stream URL is built from seasonId and
        // categoryId.
        if (castSession != null && castSession.isConnected()) {
            String title_series = context.getResources().getString(StringRes.season) + " - " + seasonNumber;
            String url = PlayerUtils.buildStreamUrl(context, PlayerUtils.toInt(seasonId), categoryId, "series");

            // Reads the content id of the media already on the receiver, falling back to "" when
            // any step along the way is null.
            String s = castSession != null && castSession.getRemoteMediaClient() != null && castSession.getRemoteMediaClient().getMediaInfo() != null && castSession.getRemoteMediaClient().getMediaInfo().getContentId() != null ? castSession.getRemoteMediaClient().getMediaInfo().getContentId() : "";
            // If the receiver already plays this URL, only the expanded controls open. Otherwise
            // the media is loaded and autoplayed from the stored playbackIndex.
            if (s.equals(url)) {
                Intent intent = new Intent(context, ExpandedControlsActivity.class);
                context.startActivity(intent);
            } else {
                MediaInfo mediaInfo = CastLauncher.buildMediaInfo(seriesTitle, title_series, "", 0, url, "videos/mp4", imageUrl, "", null);

                int position_start = PlayerUtils.toInt(playbackIndex);
                CastLauncher.loadRemoteMedia(position_start, true, mediaInfo, castSession, context);
            }
        } else {

            ArrayList<Integer> id_list = new ArrayList<>();
            ArrayList<ExternalPlayerModelClass> externalPlayerModelClassList = new ArrayList<>();

            // The player choice popup is anchored to the view that was clicked.
            PopupMenu popupMenu = new PopupMenu(context, anchorView);
            popupMenu.getMenuInflater().inflate(MenuRes.menu_players, popupMenu.getMenu());

            ExternalPlayerDataBase externalPlayerDataBase = new ExternalPlayerDataBase(context);
            ArrayList<ExternalPlayerModelClass> externalPlayerModelClasses = externalPlayerDataBase.getExternalPlayer();

            try {
                // Menu id 0 is the default player, and id i+1 is the i-th external player. A
                // placeholder sits at index 0 of externalPlayerModelClassList, so list index
                // equals menu id. For example, with two external players, choosing id 2 opens the
                // second external player's entry.
                if (externalPlayerModelClasses != null && externalPlayerModelClasses.size() > 0) {
                    popupMenu.getMenu().add(0, 0, 0, context.getResources().getString(StringRes.default_player));
                    ExternalPlayerModelClass externalPlayerModelClass = new ExternalPlayerModelClass();
                    externalPlayerModelClass.setId(0);
                    externalPlayerModelClass.setAppname(context.getResources().getString(StringRes.play_with));
                    externalPlayerModelClassList.add(externalPlayerModelClass);

                    for (int i = 0; i < externalPlayerModelClasses.size(); i++) {
                        popupMenu.getMenu().add(0, i + 1, 0, context.getResources().getString(StringRes.play_with) + " " + externalPlayerModelClasses.get(i).getAppname());
                        externalPlayerModelClassList.add(externalPlayerModelClasses.get(i));
                    }

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            try {
                                if (externalPlayerModelClassList != null && externalPlayerModelClassList.size() > 0) {

                                    for (int i = 0; i < externalPlayerModelClassList.size(); i++) {
                                        if (item.getItemId() == i) {
                                            if (item.getItemId() == 0) {

                                                // The default player gets the stored link and
                                                // episode id for onestream_api. Other types get a
                                                // numeric stream id and empty link fields.
                                                if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("onestream_api")) {

                                                    PlayerUtils.startPlayer(context, "", PlayerUtils.toInt(seasonId), "series", categoryId, "0", seriesTitle, null, streamLink, seasonId, "");
                                                } else {
                                                    PlayerUtils.startPlayer(context, "", PlayerUtils.toInt(seasonId), "series", categoryId, "0", seriesTitle, null, "", "", "");
                                                }

                                            } else {
                                                // External players receive a ready URL: the stored
                                                // link for onestream_api, otherwise one built from
                                                // seasonId and categoryId.
                                                String streamUrl;
                                                if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("onestream_api")) {
                                                    streamUrl = streamLink;
                                                } else {
                                                    streamUrl = PlayerUtils.buildStreamUrl(context, PlayerUtils.toInt(seasonId), categoryId, "series");
                                                }

                                                Intent intent = new Intent(context, PlayExternalPlayerActivity.class);
                                                intent.putExtra("url", streamUrl);
                                                intent.putExtra("app_name", externalPlayerModelClassList.get(i).getAppname());
                                                intent.putExtra("packagename", externalPlayerModelClassList.get(i).getPackagename());
                                                context.startActivity(intent);
                                            }
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                            return false;
                        }
                    });

                    popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                        @Override
                        public void onDismiss(PopupMenu menu) {
                        }
                    });
                    popupMenu.show();
                } else {
                    // With no external players configured, the built-in player starts at once.
                    // onestream_api passes stream id 0 with containerExtension and seasonId.
                    if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("onestream_api")) {
                        PlayerUtils.startPlayer(context, "", 0, "series", categoryId, "0", seriesTitle, null, containerExtension, seasonId, "");
                    } else {
                        PlayerUtils.startPlayer(context, "", PlayerUtils.toInt(seasonId), "series", categoryId, "0", seriesTitle, null, "", "", "");
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same flow as seriesInfoResponse, with these differences: no backdrop prefetch, object-shaped
     * seasons parsed by parseSeasonDetails, and the cast URL uses streamLink for onestream_api.
     * Its default player entry passes streamLink and seasonId for every app type.
     */
    @Override
    public void seriesEpisodesResponse(JsonElement body) {
        if (body != null) {
            try {
                JSONObject responseObj = new JSONObject(body.toString());

                String seasons = responseObj.getString("seasons");
                String episodes = responseObj.getString("episodes");

                if (!seasons.equals("[]")) {
                    try {
                        JSONArray seasonsArrays = responseObj.getJSONArray("seasons");
                        int size = seasonsArrays.length();
                        seasonList.clear();

                        for (int i = 0; i < size; i++) {
                            if (seasonsArrays.get(i) instanceof JSONObject) {
                                parseSeasonObject((JSONObject) seasonsArrays.get(i));
                            }
                        }
                    } catch (Exception e) {
                    }

                    // The object-shaped seasons go through parseSeasonDetails, which drops a
                    // season whose id is missing.
                    try {
                        JSONObject seasonsObject = responseObj.getJSONObject("seasons");
                        Iterator<String> seasonKeys = seasonsObject.keys();
                        seasonList.clear();
                        while (seasonKeys.hasNext()) {
                            String currentKey = seasonKeys.next();
                            if (seasonsObject.get(currentKey) instanceof JSONObject) {
                                parseSeasonDetails(seasonsObject, currentKey);
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                episodeList.clear();
                if (!episodes.equals("[]")) {
                    try {
                        JSONArray episodesArray = responseObj.getJSONArray("episodes");
                        int size = episodesArray.length();
                        episodeList.clear();
                        for (int i = 0; i < size; i++) {
                            if (episodesArray.get(i) instanceof JSONArray) {

                                JSONArray episodesArrays = new JSONArray(episodesArray.get(i).toString());
                                int size1 = episodesArrays.length();
                                parseEpisodes(episodesArrays, size1);
                            }
                        }
                    } catch (Exception e) {
                    }

                    // As in seriesInfoResponse, this attempt throws to the outer catch when
                    // "episodes" is an array, which keeps the array result.
                    JSONObject episodesObject = responseObj.getJSONObject("episodes");
                    episodeList.clear();
                    Iterator<String> episodeKeys = episodesObject.keys();
                    while (episodeKeys.hasNext()) {
                        String currentKey = episodeKeys.next();
                        if (episodesObject.get(currentKey) instanceof JSONArray) {
                            final JSONArray episodesArrays = new JSONArray(episodesObject.get(currentKey).toString());
                            int size1 = episodesArrays.length();
                            parseEpisodes(episodesArrays, size1);
                        }
                    }

                }
            } catch (Exception e) {

            }
        }

        if (episodeList != null && episodeList.size() != 0) {
            EpisodesUsingSinglton.getInstance().setEpisodeList(episodeList);
            currentSeasonEpisodes.clear();
            for (int i = 0; i < episodeList.size(); i++) {
                if (episodeList.get(i).getSeasonNumber().equals(seasonNumber)) {
                    GetEpisdoeDetailsCallback e = episodeList.get(i);
                    currentSeasonEpisodes.add(e);
                }
            }
            if (currentSeasonEpisodes != null && currentSeasonEpisodes.size() > 0) {
                EpisodesUsingSinglton.getInstance().setCurrentSeasonEpisodeList(currentSeasonEpisodes);
            }
        }

        dismissLoadingDialog();

        if (deviceType.equals("mobile")) {
            try {
                castSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
            } catch (Exception e) {
            }
        }

        // Cast is preferred whenever a connected session exists. The URL rules match the
        // external-player branch below.
        if (castSession != null && castSession.isConnected()) {
            String title_series = context.getResources().getString(StringRes.season) + " - " + seasonNumber;
            String url;

            if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("onestream_api")) {
                url = streamLink;
            } else {
                url = PlayerUtils.buildStreamUrl(context, PlayerUtils.toInt(seasonId), categoryId, "series");
            }

            String s = castSession != null && castSession.getRemoteMediaClient() != null && castSession.getRemoteMediaClient().getMediaInfo() != null && castSession.getRemoteMediaClient().getMediaInfo().getContentId() != null ? castSession.getRemoteMediaClient().getMediaInfo().getContentId() : "";
            if (s.equals(url)) {
                Intent intent = new Intent(context, ExpandedControlsActivity.class);
                context.startActivity(intent);
            } else {
                MediaInfo mediaInfo = CastLauncher.buildMediaInfo(seriesTitle, title_series, "", 0, url, "videos/mp4", imageUrl, "", null);

                int position_start = PlayerUtils.toInt(playbackIndex);
                CastLauncher.loadRemoteMedia(position_start, true, mediaInfo, castSession, context);
            }
        } else {

            ArrayList<Integer> id_list = new ArrayList<>();
            ArrayList<ExternalPlayerModelClass> externalPlayerModelClassList = new ArrayList<>();

            PopupMenu popupMenu = new PopupMenu(context, anchorView);
            popupMenu.getMenuInflater().inflate(MenuRes.menu_players, popupMenu.getMenu());

            ExternalPlayerDataBase externalPlayerDataBase = new ExternalPlayerDataBase(context);
            ArrayList<ExternalPlayerModelClass> externalPlayerModelClasses = externalPlayerDataBase.getExternalPlayer();

            try {
                if (externalPlayerModelClasses != null && externalPlayerModelClasses.size() > 0) {
                    popupMenu.getMenu().add(0, 0, 0, context.getResources().getString(StringRes.default_player));
                    ExternalPlayerModelClass externalPlayerModelClass = new ExternalPlayerModelClass();
                    externalPlayerModelClass.setId(0);
                    externalPlayerModelClass.setAppname(context.getResources().getString(StringRes.play_with));
                    externalPlayerModelClassList.add(externalPlayerModelClass);

                    for (int i = 0; i < externalPlayerModelClasses.size(); i++) {
                        popupMenu.getMenu().add(0, i + 1, 0, context.getResources().getString(StringRes.play_with) + " " + externalPlayerModelClasses.get(i).getAppname());
                        externalPlayerModelClassList.add(externalPlayerModelClasses.get(i));
                    }

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            try {
                                if (externalPlayerModelClassList != null && externalPlayerModelClassList.size() > 0) {

                                    for (int i = 0; i < externalPlayerModelClassList.size(); i++) {
                                        if (item.getItemId() == i) {
                                            if (item.getItemId() == 0) {

                                                PlayerUtils.startPlayer(context, "", PlayerUtils.toInt(seasonId), "series", categoryId, "0", seriesTitle, null, streamLink, seasonId, "");

                                            } else {
                                                String streamUrl;
                                                if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("onestream_api")) {
                                                    streamUrl = streamLink;
                                                } else {
                                                    streamUrl = PlayerUtils.buildStreamUrl(context, PlayerUtils.toInt(seasonId), categoryId, "series");
                                                }

                                                Intent intent = new Intent(context, PlayExternalPlayerActivity.class);
                                                intent.putExtra("url", streamUrl);
                                                intent.putExtra("app_name", externalPlayerModelClassList.get(i).getAppname());
                                                intent.putExtra("packagename", externalPlayerModelClassList.get(i).getPackagename());
                                                context.startActivity(intent);
                                            }
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                            return false;
                        }
                    });

                    popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                        @Override
                        public void onDismiss(PopupMenu menu) {
                        }
                    });
                    popupMenu.show();
                } else {
                    // Without external players, playback always uses the built URL form with empty
                    // link fields, whatever the app type.
                    PlayerUtils.startPlayer(context, "", PlayerUtils.toInt(seasonId), "series", categoryId, "0", seriesTitle, null, "", "", "");
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Plays a catalogue entry that already has a URL, as m3u tiles do. Cast starts at position 0.
     * The cast check uses contains rather than equals, so a receiver content id that has this URL
     * inside it also counts as already playing. The popup logic matches the response handlers.
     */
    public final void launchPlayOptions(String url, String seriesname, String imgurl, View view) {
        // Stored in the shared fields so the player menu and cast metadata can read them.
        seriesTitle = seriesname;
        imageUrl = imgurl;

        if (deviceType.equals("mobile")) {
            try {
                castSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
            } catch (Exception e) {
            }
        }

        if (castSession != null && castSession.isConnected()) {
            String s = castSession != null && castSession.getRemoteMediaClient() != null && castSession.getRemoteMediaClient().getMediaInfo() != null && castSession.getRemoteMediaClient().getMediaInfo().getContentId() != null ? castSession.getRemoteMediaClient().getMediaInfo().getContentId() : "";
            if (s.contains(url)) {
                Intent intent = new Intent(context, ExpandedControlsActivity.class);
                context.startActivity(intent);
            } else {
                MediaInfo mediaInfo = CastLauncher.buildMediaInfo(seriesTitle, "", "", 0, url, "videos/mp4", imageUrl, "", null);

                CastLauncher.loadRemoteMedia(0, true, mediaInfo, castSession, context);

            }
        } else {
            ArrayList<Integer> id_list = new ArrayList<>();
            ArrayList<ExternalPlayerModelClass> externalPlayerModelClassList = new ArrayList<>();

            PopupMenu popupMenu = new PopupMenu(context, view);
            popupMenu.getMenuInflater().inflate(MenuRes.menu_players, popupMenu.getMenu());

            ExternalPlayerDataBase externalPlayerDataBase = new ExternalPlayerDataBase(context);
            ArrayList<ExternalPlayerModelClass> externalPlayerModelClasses = externalPlayerDataBase.getExternalPlayer();
            try {
                if (externalPlayerModelClasses != null && externalPlayerModelClasses.size() > 0) {
                    popupMenu.getMenu().add(0, 0, 0, context.getResources().getString(StringRes.default_player));
                    ExternalPlayerModelClass externalPlayerModelClass = new ExternalPlayerModelClass();
                    externalPlayerModelClass.setId(0);
                    externalPlayerModelClass.setAppname(context.getResources().getString(StringRes.play_with));
                    externalPlayerModelClassList.add(externalPlayerModelClass);

                    for (int i = 0; i < externalPlayerModelClasses.size(); i++) {
                        popupMenu.getMenu().add(0, i + 1, 0, context.getResources().getString(StringRes.play_with) + " " + externalPlayerModelClasses.get(i).getAppname());
                        externalPlayerModelClassList.add(externalPlayerModelClasses.get(i));
                    }

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            try {
                                if (externalPlayerModelClassList != null && externalPlayerModelClassList.size() > 0) {
                                    for (int i = 0; i < externalPlayerModelClassList.size(); i++) {
                                        if (item.getItemId() == i) {
                                            if (item.getItemId() == 0) {

                                                // The default player receives the URL directly, with
                                                // stream id 0.
                                                PlayerUtils.startPlayer(context, "", 0, "series", categoryId, "0", seriesTitle, null, url, "", "");

                                            } else {

                                                Intent intent = new Intent(context, PlayExternalPlayerActivity.class);
                                                intent.putExtra("url", url);
                                                intent.putExtra("app_name", externalPlayerModelClassList.get(i).getAppname());
                                                intent.putExtra("packagename", externalPlayerModelClassList.get(i).getPackagename());
                                                context.startActivity(intent);
                                            }
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                            return false;
                        }
                    });

                    popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                        @Override
                        public void onDismiss(PopupMenu menu) {
                        }
                    });
                    popupMenu.show();
                } else {
                    // With no external players configured, the built-in player starts immediately
                    // with the URL.
                    PlayerUtils.startPlayer(context, "", 0, "series", categoryId, "0", seriesTitle, null, url, "", "");
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends the series-info request for the clicked entry using the saved login. If the username
     * or password is empty, nothing happens: no dialog and no request. onestream_api sends the
     * series id with its token, and other types send the username and password.
     */
    public final void loadSeriesData() {
        String Username = loginPreferences.getString("username", "");
        String Pass = loginPreferences.getString("password", "");

        if (Username != null && Pass != null && !Username.isEmpty() &&
                !Pass.isEmpty()) {

            // The dialog opened here is closed by the response handlers or by onRequestFinished.
            showLoadingDialog();
            if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("onestream_api")) {
                String oneStreamToken = SharepreferenceDBHandler.getOneStreamToken(context);
                seriesRequestApi.getOneStreamSeriesInfo(seriesId, oneStreamToken);
            } else {
                seriesRequestApi.getSeriesInfo(Username, Pass, String.valueOf(seriesId));
            }
        }
    }

    /**
     * Opens SeriesDetailActivity with the series metadata as string extras, plus the favourite
     * flag as an int. The series id extra is the OneStream id for onestream_api and the numeric id
     * as text otherwise. The row position is saved so focus and favourite status can be restored
     * on return.
     */
    public final void openSeriesDetail(String num, String name, String streamType, int seriesId,
                                  String cover, String plot, String cast, String director, String genre,
                                  String releaseDate, String lastModified, String rating, String categoryId,
                                  String youtubeTrailer, String backdrop, String seasons, String loginType,
                                  int listPosition, int isFavorite, String cmd, String OneStreamseriesID) {

        if (context != null) {
            Intent intent = new Intent(context, SeriesDetailActivity.class);

            intent.putExtra("series_num", num);
            intent.putExtra("series_name", name);
            intent.putExtra("series_streamType", streamType);
            if (SharepreferenceDBHandler.getCurrentAPPType(context).equals("onestream_api")){
                intent.putExtra("series_seriesID", OneStreamseriesID);
            }else {
                intent.putExtra("series_seriesID", String.valueOf(seriesId));
            }
            intent.putExtra("series_cover", cover);
            intent.putExtra("series_plot", plot);
            intent.putExtra("series_cast", cast);
            intent.putExtra("series_director", director);
            intent.putExtra("series_genre", genre);
            intent.putExtra("series_releaseDate", releaseDate);
            intent.putExtra("series_last_modified", lastModified);
            intent.putExtra("series_rating", rating);
            intent.putExtra("series_categoryId", categoryId);
            intent.putExtra("series_youtube_trailer", youtubeTrailer);
            intent.putExtra("series_backdrop", backdrop);
            intent.putExtra("series_fav", isFavorite);
            intent.putExtra("series_cmd", cmd);

            // onBindViewHolder reads this saved position when AppConstants.restoreFocus is set, to
            // refocus the tile and apply AppConstants.favouriteStatus.
            AppConstants.selectedItemPosition = listPosition;

            context.startActivity(intent);
        }
    }
}
