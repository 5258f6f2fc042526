/*
 * Binds a list of programme records into search result rows for a RecyclerView, choosing a TV or
 * mobile row layout from the stored screen type once, in the constructor. Each bind reads the
 * programme's name, stream id, logo, URL and category, loads the logo through Picasso with a
 * placeholder fallback, shows or hides the favourite mark, and sets click, long click and focus
 * listeners. Clicks, and any bind of the selected row, report the chosen channel to the hosting
 * search activity, whose class is picked by SDK level. Long clicks hand the stream to a
 * FavouritesManager. The fields selectedPosition and focusedPosition are shared between bind calls
 * and listeners, so the selection highlight and restored focus follow the last click or focus
 * change.
 */
package app.livestream.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravik.extratvbox.model.LiveStreamsDBModel;
import com.zalravik.extratvbox.model.database.DatabaseHandler;
import com.zalravik.extratvbox.model.database.LiveStreamDBHandler;
import com.zalravik.extratvbox.model.database.SharepreferenceDBHandler;
import com.zalravik.extratvbox.model.pojo.XMLTVProgrammePojo;
import com.zalravik.extratvbox.view.activity.SearchActivity;
import com.zalravik.extratvbox.view.activity.SearchActivityLowerSDK;

import java.util.ArrayList;

import app.resources.AnimationRes;
import app.resources.DrawableRes;
import app.resources.LayoutRes;
import app.resources.ResourceIds;
import app.favourites.AppConstants;
import app.favourites.FavouritesManager;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import storage.SessionStore;

/**
 * Adapter for live stream programmes.
 * Binds data to views, manages selection and favourites.
 */
public class LiveStreamAdapter extends RecyclerView.Adapter {

    // ================= FIELDS =================

    public Context context;
    /**
     * Raw list whose elements are cast to XMLTVProgrammePojo during bind; when it is null or
     * empty, getItemCount returns 0 and bind returns at once.
     */
    public ArrayList programmes;
    public DatabaseHandler databaseHandler;
    public Boolean enabled = false;
    /**
     * Reassigned on every bind from the private "selectedPlayer" preferences file of the context.
     */
    public SharedPreferences playerPrefs;
    /**
     * Either "tv" or "mobile", set once in the constructor; it decides which row layout
     * onCreateViewHolder inflates and whether a cast session is looked up.
     */
    public String deviceType = "mobile";
    /**
     * Current cast session from the shared CastContext, fetched only on mobile devices; it stays
     * null on TV or when that lookup throws.
     */
    public CastSession castClient;
    public String filter = "";
    public String lastQuery = "";
    public int lastPosition = -1;
    public String pendingUrl = "";
    public String pendingName = "";
    public int pageIndex = 0;
    public boolean isLoading = false;
    /**
     * Position of the selected row; it starts at the constructor's pos and is overwritten by row
     * or logo clicks, and binding this position highlights the logo and reselects its channel.
     */
    public int selectedPosition = 0;
    /**
     * Position of the row that holds focus, or -1 when none does; FocusPositionListener keeps it
     * up to date, so a recycled row can take focus back when it is bound again.
     */
    public int focusedPosition = -1 ;
    /**
     * LiveStreamsDBModel entries compared against each row when favourites sync is enabled; in
     * that mode a null or empty list hides every favourite mark.
     */
    public ArrayList savedStreams;
    /**
     * Serves the m3u favourite lookup by URL when favourites sync is off, while databaseHandler
     * serves the other app types.
     */
    public LiveStreamDBHandler liveStreamDb;
    /**
     * Target of favourite toggles from the long click listeners.
     */
    public FavouritesManager favouriteListener;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public Handler mainHandler;
    public Animation animation;
    public ArrayList visibleItems;
    public ArrayList selectedItems;

    // ================= CONSTRUCTOR =================

    public LiveStreamAdapter(Context context, ArrayList programmes, int pos) {
        // The database handlers, the item animation and the two item lists are created here once
        // per adapter and shared by every bind.
        this.context = context;
        this.programmes = programmes;
        databaseHandler = new DatabaseHandler(context);
        animation = AnimationUtils.loadAnimation(context, AnimationRes.itemAnimation);
        visibleItems = new ArrayList<>();
        liveStreamDb = new LiveStreamDBHandler(context);
        selectedItems = new ArrayList();

        // Initial selected row; binding this position later highlights it and calls selectChannel
        // on the hosting activity without any click.
        this.selectedPosition = pos;

        // Detect TV device
        SessionStore session = new SessionStore(context);
        // Only an exact match with AppConstants.TV_TYPE gives the TV layout; any other stored
        // screen type counts as mobile.
        if (session.getScreenType().equals(AppConstants.TV_TYPE)) {
            this.deviceType = "tv";
        } else {
            this.deviceType = "mobile";
        }

        mainHandler = new Handler(Looper.getMainLooper());

        // Setup cast if not TV
        if (deviceType.equals("mobile")) {
            // Any exception thrown while getting the shared CastContext or its current session is
            // caught, which leaves castClient null.
            try {
                castClient = CastContext
                        .getSharedInstance(context)
                        .getSessionManager()
                        .getCurrentCastSession();
            } catch (Exception e) {}
        }
    }

    // ================= BIND VIEW =================

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only LiveStreamViewHolder instances.
        final LiveStreamViewHolder mHolder = (LiveStreamViewHolder) holder;

        // Every bind step sits in this try, and its catch ignores any exception, so a failure part
        // way, such as a context of an unexpected activity type, leaves the row with whatever was
        // set before the failure.
        try {
            // Validate data
            if (programmes == null || programmes.size() <= 0) {
                return;
            }
            // With a null context no data or click listeners are bound, because every later step
            // needs the context for preferences, images, resources or the activity.
            if (context == null) {
                // Without a context only the focus tracking is set up
                mHolder.rowLayout.setOnFocusChangeListener(
                        new FocusPositionListener(position));

                // Even in this reduced bind, the focused position still gets its focus back.
                if (position == getFocusedPosition()) {
                    mHolder.rowLayout.requestFocus();
                }
                return;
            }

            final String streamUrl;
            final String streamName;

            playerPrefs = context.getSharedPreferences("selectedPlayer", Context.MODE_PRIVATE);

            // Extract programme data
            final XMLTVProgrammePojo programme =
                    (XMLTVProgrammePojo) programmes.get(position);

            // Null fields from the programme become empty strings here and in the blocks below, so
            // later trim, equals and compare calls never see null.
            if (programme.getLiveName() != null) {
                streamName = programme.getLiveName();
            } else {
                streamName = "";
            }

            int streamId = -1;
            String oneStreamId = "";

            // For an id of "205", streamId becomes 205 and oneStreamId "205"; for "a7", streamId
            // becomes 0 and oneStreamId stays "a7".
            if (programme.getLiveStreamID() != null) {
                try {
                    // A non-numeric stream id falls back to 0, while a missing id keeps -1 and an
                    // empty oneStreamId; oneStreamId keeps the id as it is, numeric or not.
                    oneStreamId = programme.getLiveStreamID();
                    streamId = Integer.parseInt(programme.getLiveStreamID());
                } catch (NumberFormatException e) {
                    streamId = 0;
                }
            }

            // Copies for use in the listeners below
            final int selectedStreamId = streamId;
            final String selectedOneStreamId = oneStreamId;

            String logoUrl;

            if (programme.getLiveLogo() != null) {
                logoUrl = programme.getLiveLogo();
            } else {
                logoUrl = "";
            }

            if (programme.getUrl() != null) {
                streamUrl = programme.getUrl();
            } else {
                streamUrl = "";
            }

            final String categoryId;

            // categoryId is final because the long click listeners capture it.
            if (programme.getLiveCategoryId() != null) {
                categoryId = programme.getLiveCategoryId();
            } else {
                categoryId = "";
            }

            // Trim spaces and replace single quotes
            String cleanName = streamName.trim().replace("'", " ");
            // For "  News's Hour " the title shown is "News s Hour"; streamName itself is left
            // unchanged.
            mHolder.titleView.setText(cleanName);
            mHolder.titleView.setVisibility(View.VISIBLE);

            // Load logo image
            if (!logoUrl.equals("")) {
                // A non-empty logo URL is loaded scaled with fit and centerCrop; if the load
                // fails, onError swaps in the channel placeholder drawable, and if building the
                // request throws, the catch below does the same.
                try {
                    Picasso.with(context)
                            .load(logoUrl)
                            .fit()
                            .centerCrop()
                            .into(mHolder.logoView, new Callback() {
                                @Override
                                public void onSuccess() {}

                                @Override
                                public void onError() {
                                    Picasso.with(context)
                                            .load(DrawableRes.channelPlaceholder)
                                            .fit()
                                            .centerCrop()
                                            .into(mHolder.logoView, new Callback() {
                                                @Override
                                                public void onSuccess() {}

                                                @Override
                                                public void onError() {}
                                            });
                                    mHolder.titleView.setVisibility(View.VISIBLE);
                                }
                            });
                } catch (Exception e) {
                    Picasso.with(context)
                            .load(DrawableRes.channelPlaceholder)
                            .fit()
                            .centerCrop()
                            .into(mHolder.logoView, new Callback() {
                                @Override
                                public void onSuccess() {}

                                @Override
                                public void onError() {}
                            });
                    mHolder.titleView.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty logo URL goes straight to the placeholder, so each path ends by
                // requesting some image for the logo.
                Picasso.with(context)
                        .load(DrawableRes.channelPlaceholder)
                        .fit()
                        .centerCrop()
                        .into(mHolder.logoView, new Callback() {
                            @Override
                            public void onSuccess() {}

                            @Override
                            public void onError() {}
                        });
                mHolder.titleView.setVisibility(View.VISIBLE);
            }

            // -------- Favourite handling --------
            if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                // With favourites sync enabled, the mark comes from the in-memory savedStreams
                // list rather than a database query, and the app type picks which key is compared.
                String type = SharepreferenceDBHandler.getCurrentAPPType(context);

                if (type.equals("m3u")) {
                    // The loop hides the mark on each mismatch, shows it on the first match and
                    // then stops, so the mark ends up visible exactly when some saved stream's URL
                    // equals streamUrl, ignoring case.
                    if (savedStreams != null && savedStreams.size() > 0) {
                        for (LiveStreamsDBModel stream : (ArrayList<LiveStreamsDBModel>) savedStreams) {
                            if (stream.getUrl().equalsIgnoreCase(streamUrl)) {
                                mHolder.favouriteIcon.setVisibility(View.VISIBLE);
                                break;
                            } else {
                                mHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        mHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (savedStreams != null && savedStreams.size() > 0) {
                        for (LiveStreamsDBModel stream : (ArrayList<LiveStreamsDBModel>) savedStreams) {
                            // The app type is read again for each saved stream; for
                            // "onestream_api" the raw oneStreamId is compared, otherwise the
                            // parsed number as text, so a missing id compares as "-1" and a
                            // non-numeric one as "0".
                            if (SharepreferenceDBHandler.getCurrentAPPType(context)
                                    .equals("onestream_api")) {
                                if (stream.getStreamIdOneStream()
                                        .equalsIgnoreCase(oneStreamId)) {
                                    mHolder.favouriteIcon.setVisibility(View.VISIBLE);
                                    break;
                                } else {
                                    mHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (stream.getStreamId()
                                        .equalsIgnoreCase(String.valueOf(streamId))) {
                                    mHolder.favouriteIcon.setVisibility(View.VISIBLE);
                                    break;
                                } else {
                                    mHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    } else {
                        mHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // Database check for favourite icon
                if (SharepreferenceDBHandler.getCurrentAPPType(context)
                        .equals("m3u")) {
                    // The m3u lookup matches by URL and user id, and any returned row shows the
                    // mark.
                    if (liveStreamDb.checkFavourite(streamUrl,
                            SharepreferenceDBHandler.getUserID(context)).size() > 0) {
                        mHolder.favouriteIcon.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Other app types query by numeric id, category, the "live" type, user id and
                    // raw id; a non-empty result shows the mark.
                    if (databaseHandler.checkFavourite(
                            streamId,
                            categoryId,
                            "live",
                            SharepreferenceDBHandler.getUserID(context),
                            oneStreamId).size() > 0) {

                        mHolder.favouriteIcon.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // Card click does nothing
            mHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Logo click: select item and open player
            mHolder.logoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click stores this row as selected and highlights its logo; other rows
                    // keep their background until they are bound again.
                    selectedPosition = position;
                    mHolder.logoView.setBackground(
                            context
                                    .getResources()
                                    .getDrawable(DrawableRes.selectedItemBackground));

                    // m3u channels are selected by URL, and all other app types by the stream id.
                    if (SharepreferenceDBHandler.getCurrentAPPType(context)
                            .equals("m3u")) {

                        // On API 23 (M) and above the context must be a SearchActivity, below it a
                        // SearchActivityLowerSDK; with any other context this cast throws inside
                        // the click handler, which runs outside the bind's try.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ((SearchActivity) context)
                                    .selectChannel(streamUrl);
                        } else {
                            ((SearchActivityLowerSDK) context)
                                    .selectChannel(streamUrl);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ((SearchActivity) context)
                                    .selectChannel(selectedOneStreamId);
                        } else {
                            ((SearchActivityLowerSDK) context)
                                    .selectChannel(selectedOneStreamId);
                        }
                    }

                    // The activity learns the selected position after the channel, in both SDK
                    // branches.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((SearchActivity) context)
                                .setSelectedPosition(selectedPosition);
                    } else {
                        ((SearchActivityLowerSDK) context)
                                .setSelectedPosition(selectedPosition);
                    }
                }
            });

            // Row click: select item and open player
            mHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same steps as the logo click, so clicking the row or its logo selects the
                    // channel the same way.
                    selectedPosition = position;
                    mHolder.logoView.setBackground(
                            context
                                    .getResources()
                                    .getDrawable(DrawableRes.selectedItemBackground));

                    if (SharepreferenceDBHandler.getCurrentAPPType(context)
                            .equals("m3u")) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ((SearchActivity) context)
                                    .selectChannel(streamUrl);
                        } else {
                            ((SearchActivityLowerSDK) context)
                                    .selectChannel(streamUrl);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ((SearchActivity) context)
                                    .selectChannel(selectedOneStreamId);
                        } else {
                            ((SearchActivityLowerSDK) context)
                                    .selectChannel(selectedOneStreamId);
                        }
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((SearchActivity) context)
                                .setSelectedPosition(selectedPosition);
                    } else {
                        ((SearchActivityLowerSDK) context)
                                .setSelectedPosition(selectedPosition);
                    }
                }
            });

            // Highlight the selected item
            if (selectedPosition == position) {
                // Binding the selected row also calls selectChannel, so the activity is told again
                // each time this row is rebound; setSelectedPosition is not called here.
                mHolder.logoView.setBackground(
                        context.getResources().getDrawable(DrawableRes.selectedItemBackground));

                if (SharepreferenceDBHandler.getCurrentAPPType(context)
                        .equals("m3u")) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((SearchActivity) context)
                                .selectChannel(streamUrl);
                    } else {
                        ((SearchActivityLowerSDK) context)
                                .selectChannel(streamUrl);
                    }
                } else {
                    // oneStreamId holds the same raw id that the click listeners capture as
                    // selectedOneStreamId.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((SearchActivity) context)
                                .selectChannel(oneStreamId);
                    } else {
                        ((SearchActivityLowerSDK) context)
                                .selectChannel(oneStreamId);
                    }
                }
            } else {
                // Every other row gets the plain background, which also clears a highlight left on
                // a recycled view.
                mHolder.logoView.setBackground(
                        context.getResources().getDrawable(DrawableRes.itemBackground));
            }

            // -------- Long click: add/remove from favourites --------
            mHolder.rowLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long click only changes favourites when AppConstants.FAVOURITES_SYNC_ENABLED
                    // is set; otherwise it still returns true, so the event is consumed with no
                    // effect.
                    if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                        if (SharepreferenceDBHandler.getCurrentAPPType(context)
                                .equals("m3u")) {

                            // For m3u the URL is passed with the literal "m3u" as the third
                            // argument, while the other types pass an id and the category id.
                            favouriteListener.updateLiveFavourite(
                                    context,
                                    streamUrl,
                                    "m3u");
                        } else if (SharepreferenceDBHandler
                                .getCurrentAPPType(context)
                                .equalsIgnoreCase(
                                        "onestream_api")) {

                            // This branch matches "onestream_api" ignoring case, unlike the exact
                            // comparison used for the favourite mark, and passes the raw id.
                            favouriteListener.updateLiveFavourite(
                                    context,
                                    selectedOneStreamId,
                                    categoryId);
                        } else {
                            // Other types pass the parsed id as text, for example "-1" when the
                            // programme had no id or "0" when the id was not numeric.
                            favouriteListener.updateLiveFavourite(
                                    context,
                                    String.valueOf(selectedStreamId),
                                    categoryId);
                        }
                    }
                    return true;
                }
            });

            // The logo gets the same long click handling as the row, so holding either one toggles
            // the favourite.
            mHolder.logoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                        if (SharepreferenceDBHandler.getCurrentAPPType(context)
                                .equals("m3u")) {

                            favouriteListener.updateLiveFavourite(
                                    context,
                                    streamUrl,
                                    "m3u");
                        } else if (SharepreferenceDBHandler
                                .getCurrentAPPType(context)
                                .equalsIgnoreCase(
                                        "onestream_api")) {

                            favouriteListener.updateLiveFavourite(
                                    context,
                                    selectedOneStreamId,
                                    categoryId);
                        } else {
                            favouriteListener.updateLiveFavourite(
                                    context,
                                    String.valueOf(selectedStreamId),
                                    categoryId);
                        }
                    }
                    return true;
                }
            });

            // The card repeats the same handling; all three return true, so a long press is not
            // followed by a click on the same view.
            mHolder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (AppConstants.FAVOURITES_SYNC_ENABLED) {
                        if (SharepreferenceDBHandler.getCurrentAPPType(context)
                                .equals("m3u")) {

                            favouriteListener.updateLiveFavourite(
                                    context,
                                    streamUrl,
                                    "m3u");
                        } else if (SharepreferenceDBHandler
                                .getCurrentAPPType(context)
                                .equalsIgnoreCase(
                                        "onestream_api")) {

                            favouriteListener.updateLiveFavourite(
                                    context,
                                    selectedOneStreamId,
                                    categoryId);
                        } else {
                            favouriteListener.updateLiveFavourite(
                                    context,
                                    String.valueOf(selectedStreamId),
                                    categoryId);
                        }
                    }
                    return true;
                }
            });

            // Focus listener for row layout
            mHolder.rowLayout.setOnFocusChangeListener(
                    new FocusPositionListener(position));

            // The focus listener is set before focus is requested, so the focus gain writes this
            // position back into focusedPosition; a recycled row bound at the focused position
            // takes focus again.
            if (position == getFocusedPosition()) {
                mHolder.rowLayout.requestFocus();
            }

        } catch (Exception e) {}
    }

    // ================= VIEW HOLDER CREATION =================

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {

        View view;

        // The layout depends only on deviceType, which is fixed in the constructor, because
        // getItemViewType reports a single type.
        if (deviceType.equals("tv")) {
            // Inflating with attachToRoot false leaves it to the RecyclerView to add the item view
            // to its own layout.
            view = LayoutInflater.from(parent.getContext())
                    .inflate(
                            LayoutRes.searchItemTv,
                            parent,
                            false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(
                            LayoutRes.searchItem,
                            parent,
                            false);
        }
        return new LiveStreamViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type for every position, so any holder can be recycled for any row.
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, matching the early return in bind.
        if (programmes != null && programmes.size() > 0) {
            return programmes.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns -1 when no row holds focus.
     */
    public int getFocusedPosition() {
        return focusedPosition ;
    }

    /**
     * With favourites sync enabled, this must be called before any long click, because the long
     * click handlers call the listener directly.
     */
    public void setFavouriteListener(FavouritesManager favouriteListener) {
        this.favouriteListener = favouriteListener;
    }

    // ================= FOCUS POSITION LISTENER =================

    public class FocusPositionListener implements View.OnFocusChangeListener {

        /**
         * Each listener keeps the position it was created for; rebinding a holder installs a new
         * listener with the new position.
         */
        public int position;
        public FocusPositionListener(int pos) {
            this.position = pos;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus records this listener's position, and losing it resets the shared
            // value to -1.
            if (hasFocus) {
                focusedPosition = position ;
            } else {
                focusedPosition = -1 ;
            }
        }
    }

    // ================= VIEW HOLDER =================

    public static class LiveStreamViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, numberText;
        public ImageView logoView, favouriteIcon;
        public LinearLayout infoLayout;
        public RelativeLayout rowLayout;
        public CardView cardView;

        /**
         * Each view is looked up once per holder, so bind does not search the view tree again for
         * every row.
         */
        public LiveStreamViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(ResourceIds.title);
            rowLayout = itemView.findViewById(ResourceIds.rowLayout);
            logoView = itemView.findViewById(ResourceIds.logo);
            cardView = itemView.findViewById(ResourceIds.card);
            numberText = itemView.findViewById(ResourceIds.number);
            favouriteIcon = itemView.findViewById(ResourceIds.favouriteIcon);
            infoLayout = itemView.findViewById(ResourceIds.infoLayout);
        }
    }
}
