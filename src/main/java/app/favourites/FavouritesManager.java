/*
 * Keeps the user's favourite movies, series, live channels and radio streams under the favourites
 * reference held by MyApplication, one child name per kind, and turns them into lists for display.
 * The update methods key each entry by a category id and, depending on the snapshot's b() result,
 * call k() on it or pass it the current timestamp value through l(). The fetch methods build
 * FavouriteDBModel or FavouriteM3UModel lists from a snapshot, sorted newest first. The load
 * methods match those entries against the local LiveStreamDBHandler, drop excluded categories,
 * publish the sorted rows to the series or VOD singletons and then notify the FavouritesListener.
 * initialize registers observers that push the shared liveDataModel into the DataBaseViewModel, so
 * it must run before those handlers fire.
 */
package app.favourites;

import C6.a_2;
import C6.b_2;
import C6.d_2;
import C6.p_2;

import android.content.Context;
import android.util.Log;

import com.zalravik.extratvbox.miscelleneious.MyApplication;
import com.zalravik.extratvbox.model.DataBaseViewModel;
import com.zalravik.extratvbox.model.FavouriteDBModel;
import com.zalravik.extratvbox.model.FavouriteM3UModel;
import com.zalravik.extratvbox.model.LiveDataModel;
import com.zalravik.extratvbox.model.LiveStreamsDBModel;
import com.zalravik.extratvbox.model.SeriesAllCategoriesSingleton;
import com.zalravik.extratvbox.model.VodAllCategoriesSingleton;
import com.zalravik.extratvbox.model.callback.SeriesDBModel;
import com.zalravik.extratvbox.model.database.LiveStreamDBHandler;
import com.zalravik.extratvbox.model.database.SharepreferenceDBHandler;

import java.util.ArrayList;
import java.util.Collections;

public class FavouritesManager {

    /**
     * Child names under the favourites reference, one per kind; the observe, update and fetch
     * methods each use the same name for a kind, so an entry written under one name is only found
     * by reads that use that name.
     */
    private static final String CHILD_MOVIE    = "Movie";
    private static final String CHILD_SERIES   = "Series";
    private static final String CHILD_LIVE_TV  = "LiveTv";
    private static final String CHILD_RADIO    = "Radio";

    /**
     * Implemented by callers of loadFavourites; each load method fires its own method once the
     * matching singleton list has been replaced, including when that list was set to null.
     */
    public interface FavouritesListener {
        void onSeriesLoaded();
        void onVodLoaded();
        void onLiveLoaded();
        void onRadioLoaded();
    }

    /**
     * Fired by syncFavouritesToDatabase only from its a() handler, after every element has been
     * walked; the error path never calls it.
     */
    public interface SyncListener {
        void onSynced();
    }

    /**
     * Only ever set to true in this class, by updateMovieFavourite and by the b() handler of each
     * observer; nothing here sets it false or reads it.
     */
    public boolean dataReady = true;
    /**
     * Created by initialize and shared by every observer handler and update method; each a()
     * handler overwrites its type before passing it on, so the view model always receives this
     * same object. It is null until initialize runs, which is why the update and load methods
     * check it before calling setUpdateForChange.
     */
    public LiveDataModel liveDataModel;
    /**
     * Receives liveDataModel from every observer a() handler without a null check, so initialize
     * must have set it before any of those handlers runs.
     */
    public DataBaseViewModel dataBaseViewModel;
    /**
     * Stored by loadFavourites and read only inside the load callbacks when they finish; a null
     * listener simply skips notification. Calling a load method directly reuses whatever listener
     * was stored last.
     */
    public FavouritesListener favouritesListener;
    /**
     * Overwritten on each syncFavouritesToDatabase call and invoked without a null check, so
     * passing null makes the a() handler throw once its loop ends.
     */
    public SyncListener syncListener;


    /**
     * No state is set up here; liveDataModel and dataBaseViewModel stay null until initialize is
     * called.
     */
    public FavouritesManager() {
    }


    /**
     * Called with true from updateMovieFavourite and the observer error handlers.
     */
    public void setDataReady(boolean ready) {
        this.dataReady = ready;
    }

    /**
     * Maps a type code to the kinds to observe: 0 movie, 1 live, 2 series, 5 radio, and 4 movie
     * plus live plus series without radio. Any other code, for example 3, creates the model but
     * registers nothing.
     */
    public void initialize(DataBaseViewModel viewModel, int type) {
        this.dataBaseViewModel = viewModel;
        // A new model replaces the old one on every call; the handlers read this field each time
        // they run, so handlers registered by an earlier call also push the new object.
        this.liveDataModel = new LiveDataModel();

        // Each case turns on exactly the flags shown, in the order movie, live, series, radio that
        // observeFavouriteTypes expects.
        switch (type) {
            case 0: // MOVIE
                observeFavouriteTypes(true, false, false, false);
                break;
            case 1: // LIVE
                observeFavouriteTypes(false, true, false, false);
                break;
            case 2: // SERIES
                observeFavouriteTypes(false, false, true, false);
                break;
            case 5: // RADIO
                observeFavouriteTypes(false, false, false, true);
                break;
            case 4: // COMBINED
                observeFavouriteTypes(true, true, true, false);
                break;
        }
    }

    /**
     * Registers one p_2 handler per selected kind by passing it to c() on that kind's child, so up
     * to four handlers per call. Nothing is registered when the favourites reference is null. Each
     * a() handler ignores its snapshot: it only stamps a type code on the shared model and hands
     * it to the view model.
     */
    public final void observeFavouriteTypes(boolean movie, boolean live, boolean series, boolean radio) {
        // The favourites reference is fetched again for every kind rather than kept, so each
        // branch uses whatever MyApplication returns at that moment.
        if (MyApplication.getFavouritesReference() != null) {

            if (movie) {
                MyApplication.getFavouritesReference().h(CHILD_MOVIE).c(new p_2() {
                    @Override
                    public void a(a_2 dataSnapshot) {
                        // Type 0 for movies, the same code initialize uses for the movie case.
                        liveDataModel.setType(0);
                        dataBaseViewModel.updateData(liveDataModel);
                    }

                    @Override
                    public void b(b_2 databaseError) {
                        // On error nothing is pushed to the view model; only dataReady is set back
                        // to true.
                        setDataReady(true);
                    }
                });
            }

            if (series) {
                MyApplication.getFavouritesReference().h(CHILD_SERIES).c(new p_2() {
                    @Override
                    public void a(a_2 dataSnapshot) {
                        // Type 2 for series, matching initialize's series case.
                        liveDataModel.setType(2);
                        dataBaseViewModel.updateData(liveDataModel);
                    }

                    @Override
                    public void b(b_2 databaseError) {
                        // Same error behaviour as the movie observer.
                        setDataReady(true);
                    }
                });
            }

            if (live) {
                MyApplication.getFavouritesReference().h(CHILD_LIVE_TV).c(new p_2() {
                    @Override
                    public void a(a_2 dataSnapshot) {
                        // Type 1 for live TV, matching initialize's live case.
                        liveDataModel.setType(1);
                        dataBaseViewModel.updateData(liveDataModel);
                    }

                    @Override
                    public void b(b_2 databaseError) {
                        // Same error behaviour as the other observers.
                        setDataReady(true);
                    }
                });
            }

            if (radio) {
                MyApplication.getFavouritesReference().h(CHILD_RADIO).c(new p_2() {
                    @Override
                    public void a(a_2 dataSnapshot) {
                        // Radio also sends type 1, the same code as live TV, so the receiver
                        // cannot tell the two apart by type alone.
                        liveDataModel.setType(1);
                        dataBaseViewModel.updateData(liveDataModel);
                    }

                    @Override
                    public void b(b_2 databaseError) {
                        // Same error behaviour as the other observers.
                        setDataReady(true);
                    }
                });
            }
        }
    }

    // ---------------- SYNC / FAVOURITE CRUD ----------------

    public void syncFavouritesToDatabase(final Context ctx,
                                         final d_2 reference,
                                         final SyncListener listener) {
        // Registers a handler with reference.b(); its a() handler walks two levels of elements
        // and, for each inner one, passes MyApplication.getTimestampValue() to l() on
        // favourites/<outer d()>/<inner d()>. Every copied entry therefore gets the current
        // timestamp value, not any value it had in the source. ctx is not used.
        syncListener = listener;

        // The listener is kept in a field before the handler is registered because the handler
        // reads syncListener, not the parameter.
        reference.b(new p_2() {
            @Override
            public void a(a_2 dataSnapshot) {
                // The outer element's d() becomes the child name, so only source entries under
                // "Movie", "Series", "LiveTv" or "Radio" are later picked up by the fetch methods.
                for (a_2 type : (Iterable<a_2>) dataSnapshot.c()) {
                    for (a_2 favourite : (Iterable<a_2>) type.c()) {
                        String key = type.d();
                        // A type without a key is skipped, but the loop continues with the rest of
                        // that type's children; with no favourites reference the write is skipped.
                        if (key != null && MyApplication.getFavouritesReference() != null) {
                            // String.valueOf turns a null inner d() into the literal key "null"
                            // rather than skipping it.
                            MyApplication.getFavouritesReference().h(key).h(String.valueOf(favourite.d()))
                                    .l(MyApplication.getTimestampValue());
                        }
                    }
                }
                // Runs after the loop whether or not any entry was written, including when the
                // snapshot yields no elements at all.
                syncListener.onSynced();
            }

            @Override
            public void b(b_2 databaseError) {
                // Errors are only logged; onSynced is not called, so a caller waiting for it gets
                // no signal.
                Log.e("MyActivity", "DatabaseError: " + databaseError.g());
            }
        });
    }

    /**
     * Only categoryId is used as the key; ctx supplies the app type and streamId is unused. This
     * is the one update method that also sets dataReady, and the only one without a surrounding
     * try/catch.
     */
    public void updateMovieFavourite(Context ctx, String categoryId, String streamId) {
        // Marks the shared model as changed by an update; loadFavourites sets the same flag back
        // to false.
        if (liveDataModel != null) liveDataModel.setUpdateForChange(true);
        setDataReady(true);

        String key = categoryId;
        if (SharepreferenceDBHandler.getCurrentAPPType(ctx).equals("m3u") && key != null && key.length() > 0) {
            key = key.replaceAll("/", "").replaceAll("\\.", "");
        }

        if (MyApplication.getFavouritesReference() != null) {
            // The handler needs a final copy because key may be reassigned above and so cannot be
            // captured directly.
            final String finalKey = key;
            MyApplication.getFavouritesReference().h(CHILD_MOVIE).h(String.valueOf(key))
                    .b(new p_2() {
                        @Override
                        public void a(a_2 dataSnapshot) {
                            // When the snapshot's b() is true the entry gets k(); otherwise the
                            // current timestamp value is passed to l(). Calling the method twice
                            // in a row therefore alternates between these two branches.
                            if (dataSnapshot.b()) {
                                MyApplication.getFavouritesReference().h(CHILD_MOVIE).h(String.valueOf(finalKey)).k();
                            } else {
                                MyApplication.getFavouritesReference().h(CHILD_MOVIE).h(String.valueOf(finalKey))
                                        .l(MyApplication.getTimestampValue());
                            }
                        }
                        @Override
                        public void b(b_2 databaseError) {
                            // Errors are only logged; no callback or state change follows.
                            Log.e("harlan", databaseError.toString());
                        }
                    });
        }
    }

    /**
     * Same keying and branching as updateMovieFavourite but under "LiveTv"; it does not touch
     * dataReady, and any exception raised while registering is printed instead of propagated.
     */
    public void updateLiveFavourite(Context ctx, String categoryId, String streamId) {
        if (liveDataModel != null) liveDataModel.setUpdateForChange(true);

        String key = categoryId;
        // Same m3u key stripping as the movie variant, e.g. "a/b.c" becomes "abc".
        if (SharepreferenceDBHandler.getCurrentAPPType(ctx).equals("m3u") && key != null && key.length() > 0) {
            key = key.replaceAll("/", "").replaceAll("\\.", "");
        }

        try {
            if (MyApplication.getFavouritesReference() != null) {
                final String finalKey = key;
                MyApplication.getFavouritesReference().h(CHILD_LIVE_TV).h(String.valueOf(key))
                        .b(new p_2() {
                            @Override
                            public void a(a_2 dataSnapshot) {
                                // Same two-branch choice on b() as the movie variant, under the
                                // live TV child.
                                if (dataSnapshot.b()) {
                                    MyApplication.getFavouritesReference().h(CHILD_LIVE_TV).h(String.valueOf(finalKey)).k();
                                } else {
                                    MyApplication.getFavouritesReference().h(CHILD_LIVE_TV).h(String.valueOf(finalKey))
                                            .l(MyApplication.getTimestampValue());
                                }
                            }
                            // Errors here are dropped without logging.
                            @Override public void b(b_2 databaseError) { }
                        });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Radio variant, identical to updateLiveFavourite except for the "Radio" child.
     */
    public void updateRadioFavourite(Context ctx, String categoryId, String streamId) {
        if (liveDataModel != null) liveDataModel.setUpdateForChange(true);

        String key = categoryId;
        // Same m3u key stripping as the other update methods.
        if (SharepreferenceDBHandler.getCurrentAPPType(ctx).equals("m3u") && key != null && key.length() > 0) {
            key = key.replaceAll("/", "").replaceAll("\\.", "");
        }

        try {
            if (MyApplication.getFavouritesReference() != null) {
                final String finalKey = key;
                MyApplication.getFavouritesReference().h(CHILD_RADIO).h(String.valueOf(key))
                        .b(new p_2() {
                            @Override
                            public void a(a_2 dataSnapshot) {
                                // Same b()-based choice between k() and l() as the other update
                                // methods.
                                if (dataSnapshot.b()) {
                                    MyApplication.getFavouritesReference().h(CHILD_RADIO).h(String.valueOf(finalKey)).k();
                                } else {
                                    MyApplication.getFavouritesReference().h(CHILD_RADIO).h(String.valueOf(finalKey))
                                            .l(MyApplication.getTimestampValue());
                                }
                            }
                            // Errors are dropped without logging, as in the live variant.
                            @Override public void b(b_2 databaseError) { }
                        });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Series variant: same keying and try/catch as the live one, but it logs errors like the movie
     * variant.
     */
    public void updateSeriesFavourite(Context ctx, String categoryId, String streamId) {
        if (liveDataModel != null) liveDataModel.setUpdateForChange(true);

        String key = categoryId;
        // Same m3u key stripping as the other update methods.
        if (SharepreferenceDBHandler.getCurrentAPPType(ctx).equals("m3u") && key != null && key.length() > 0) {
            key = key.replaceAll("/", "").replaceAll("\\.", "");
        }

        try {
            if (MyApplication.getFavouritesReference() != null) {
                final String finalKey = key;
                MyApplication.getFavouritesReference().h(CHILD_SERIES).h(String.valueOf(key))
                        .b(new p_2() {
                            @Override
                            public void a(a_2 dataSnapshot) {
                                // Same b()-based choice between k() and l() as the other update
                                // methods.
                                if (dataSnapshot.b()) {
                                    MyApplication.getFavouritesReference().h(CHILD_SERIES).h(String.valueOf(finalKey)).k();
                                } else {
                                    MyApplication.getFavouritesReference().h(CHILD_SERIES).h(String.valueOf(finalKey))
                                            .l(MyApplication.getTimestampValue());
                                }
                            }
                            @Override
                            public void b(b_2 databaseError) {
                                // Errors are only logged.
                                Log.e("harlan", databaseError.toString());
                            }
                        });
            }
        } catch (Exception ex) {
            // Only exceptions thrown while registering the handler are caught here.
            ex.printStackTrace();
        }
    }

    // ---------------- LOAD FAVOURITES ----------------

    public void loadFavourites(Context ctx, FavouritesListener listener) {
        // The listener must be stored before the loads start because their callbacks read the
        // field. Each of the four loads notifies on its own, so a caller that needs all lists must
        // wait for all four callbacks.
        this.favouritesListener = listener;
        // Clears the changed flag that the update methods set.
        if (liveDataModel != null) liveDataModel.setUpdateForChange(false);

        loadSeriesFavourites(ctx);
        loadVodFavourites(ctx);
        loadLiveFavourites(ctx);
        loadRadioFavourites(ctx);
    }

    /**
     * For m3u each FavouriteM3UModel is matched with getM3UFavouriteRowSeries on its category id,
     * url and timestamp; otherwise the series id (the string id for the alternative API app type,
     * else the int id) goes to getSeriesStreamsWithSeriesId. Unmatched entries are dropped, the
     * rest filtered by category, sorted newest first and stored in SeriesAllCategoriesSingleton.
     */
    public final void loadSeriesFavourites(final Context ctx) {
        // favourites whose category id is in this list are left out
        final ArrayList<String> allowed = MyApplication.getExcludedCategoryIds();
        // A fresh list per call, filled inside the callback and published once at its end.
        final ArrayList<SeriesDBModel> results = new ArrayList<>();

        // The database handler is opened with try-with-resources and closed when this block exits.
        try (LiveStreamDBHandler db = new LiveStreamDBHandler(ctx)) {
            try {
                if (SharepreferenceDBHandler.getCurrentAPPType(ctx).equals("m3u")) {
                    fetchSeriesFavouritesM3u(ctx, new M3uFavouritesCallback() {
                        @Override public void onError(Exception e) { e.printStackTrace(); }
                        @Override public void onSuccess(ArrayList data) {
                            // A null or empty fetch result publishes null rather than an empty
                            // list, so readers of the singleton must handle null.
                            if (data != null && data.size() > 0) {
                                for (FavouriteM3UModel fav : (ArrayList<FavouriteM3UModel>) data) {
                                    SeriesDBModel m = db.getM3UFavouriteRowSeries(
                                            fav.getCategoryID(), fav.getUrl(), fav.getTimestamp());
                                    if (m != null) {
                                        // A null or empty exclusion list keeps every row; with
                                        // exclusions ["7"], a row in category "7" is dropped and
                                        // one in "8" is kept.
                                        if (allowed != null && allowed.size() > 0) {
                                            if (!allowed.contains(m.getCategoryId())) results.add(m);
                                        } else {
                                            results.add(m);
                                        }
                                    }
                                }
                                // Sorted by the matched row's own timestamp, not the one on the
                                // fetched entry.
                                SeriesAllCategoriesSingleton.getInstance()
                                        .setSeriesFavList(sortSeriesFavourites(results));
                            } else {
                                SeriesAllCategoriesSingleton.getInstance().setSeriesFavList(null);
                            }
                            // Fires after the singleton is updated, on both the filled and the
                            // null path.
                            if (favouritesListener != null) favouritesListener.onSeriesLoaded();
                        }
                    });
                } else {
                    fetchSeriesFavourites(ctx, new FavouritesCallback() {
                        @Override public void onError(Exception e) { e.printStackTrace(); }
                        @Override public void onSuccess(ArrayList data) {
                            if (data != null && data.size() > 0) {
                                for (FavouriteDBModel fav : (ArrayList<FavouriteDBModel>) data) {
                                    SeriesDBModel m;
                                    // The app type is read again for every entry to pick which
                                    // stream id is looked up.
                                    if (SharepreferenceDBHandler.getCurrentAPPType(ctx).equals("onestream_api")) {
                                        m = db.getSeriesStreamsWithSeriesId(String.valueOf(fav.getStreamIDOneStream()));
                                    } else {
                                        m = db.getSeriesStreamsWithSeriesId(String.valueOf(fav.getStreamID()));
                                    }
                                    if (m != null) {
                                        if (allowed != null && allowed.size() > 0) {
                                            // Same exclusion filter as the m3u branch.
                                            if (!allowed.contains(m.getCategoryId())) results.add(m);
                                        } else {
                                            results.add(m);
                                        }
                                    }
                                }
                                // Same newest-first sort and publish as the m3u branch.
                                SeriesAllCategoriesSingleton.getInstance()
                                        .setSeriesFavList(sortSeriesFavourites(results));
                            } else {
                                SeriesAllCategoriesSingleton.getInstance().setSeriesFavList(null);
                            }
                            // Same notification as the m3u branch.
                            if (favouritesListener != null) favouritesListener.onSeriesLoaded();
                        }
                    });
                }
            } catch (Exception ex) {
                // Only exceptions thrown while starting the fetch are caught and printed here.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Movie favourites: m3u entries use the first row of getM3UFavouriteRow; others go to
     * getLiveStreamFavouriteRow with an empty fourth argument, where live passes "live" and radio
     * "radio_streams". Results are filtered, sorted newest first and stored with setVodFavList.
     */
    public final void loadVodFavourites(final Context ctx) {
        final ArrayList<String> allowed = MyApplication.getExcludedCategoryIds();
        final ArrayList<LiveStreamsDBModel> results = new ArrayList<>();

        try (LiveStreamDBHandler db = new LiveStreamDBHandler(ctx)) {
            if (SharepreferenceDBHandler.getCurrentAPPType(ctx).equals("m3u")) {
                fetchMovieFavouritesM3u(ctx, new M3uFavouritesCallback() {
                    @Override public void onError(Exception e) { e.printStackTrace(); }
                    @Override public void onSuccess(ArrayList data) {
                        // Null or empty input publishes null, as in the series load.
                        if (data != null && data.size() > 0) {
                            for (FavouriteM3UModel fav : (ArrayList<FavouriteM3UModel>) data) {
                                ArrayList<LiveStreamsDBModel> rows = db.getM3UFavouriteRow(
                                        fav.getCategoryID(), fav.getUrl(), fav.getTimestamp());
                                // Only the first matching row is used; any further rows for the
                                // same entry are ignored.
                                if (rows != null && rows.size() > 0) {
                                    LiveStreamsDBModel m = rows.get(0);
                                    if (allowed != null && allowed.size() > 0) {
                                        if (!allowed.contains(m.getCategoryId())) results.add(m);
                                    } else {
                                        results.add(m);
                                    }
                                }
                            }
                            // Sorted newest first by each row's own timestamp before publishing.
                            VodAllCategoriesSingleton.getInstance().setVodFavList(sortLiveFavourites(results));
                        } else {
                            VodAllCategoriesSingleton.getInstance().setVodFavList(null);
                        }
                        if (favouritesListener != null) favouritesListener.onVodLoaded();
                    }
                });
            } else {
                fetchMovieFavourites(ctx, new FavouritesCallback() {
                    @Override public void onError(Exception e) { e.printStackTrace(); }
                    @Override public void onSuccess(ArrayList data) {
                        if (data != null && data.size() > 0) {
                            for (FavouriteDBModel fav : (ArrayList<FavouriteDBModel>) data) {
                                LiveStreamsDBModel m;
                                // The alternative API app type uses the string stream id; every
                                // other non-m3u type uses the int id turned into a string.
                                if (SharepreferenceDBHandler.getCurrentAPPType(ctx).equals("onestream_api")) {
                                    m = db.getLiveStreamFavouriteRow(
                                            fav.getCategoryID(), String.valueOf(fav.getStreamIDOneStream()), fav.getTimestamp(), "");
                                } else {
                                    m = db.getLiveStreamFavouriteRow(
                                            fav.getCategoryID(), String.valueOf(fav.getStreamID()), fav.getTimestamp(), "");
                                }
                                if (m != null) {
                                    if (allowed != null && allowed.size() > 0) {
                                        if (!allowed.contains(m.getCategoryId())) results.add(m);
                                    } else {
                                        results.add(m);
                                    }
                                }
                            }
                            VodAllCategoriesSingleton.getInstance().setVodFavList(sortLiveFavourites(results));
                        } else {
                            // Null or empty input publishes null.
                            VodAllCategoriesSingleton.getInstance().setVodFavList(null);
                        }
                        // Fires in both branches after the VOD list is set.
                        if (favouritesListener != null) favouritesListener.onVodLoaded();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Live channels follow the movie load, with "live" as the fourth argument and results stored
     * through setLiveFavList.
     */
    public final void loadLiveFavourites(final Context ctx) {
        final ArrayList<String> allowed = MyApplication.getExcludedCategoryIds();
        final ArrayList<LiveStreamsDBModel> results = new ArrayList<>();

        try (LiveStreamDBHandler db = new LiveStreamDBHandler(ctx)) {
            if (SharepreferenceDBHandler.getCurrentAPPType(ctx).equals("m3u")) {
                fetchLiveFavouritesM3u(ctx, new M3uFavouritesCallback() {
                    @Override public void onError(Exception e) { e.printStackTrace(); }
                    @Override public void onSuccess(ArrayList data) {
                        if (data != null && data.size() > 0) {
                            for (FavouriteM3UModel fav : (ArrayList<FavouriteM3UModel>) data) {
                                ArrayList<LiveStreamsDBModel> rows = db.getM3UFavouriteRow(
                                        fav.getCategoryID(), fav.getUrl(), fav.getTimestamp());
                                if (rows != null && rows.size() > 0) {
                                    LiveStreamsDBModel m = rows.get(0);
                                    if (allowed != null && allowed.size() > 0) {
                                        if (!allowed.contains(m.getCategoryId())) results.add(m);
                                    } else {
                                        results.add(m);
                                    }
                                }
                            }
                            // The list is set to null and then immediately replaced by the sorted
                            // results.
                            VodAllCategoriesSingleton.getInstance().setLiveFavList(null);
                            VodAllCategoriesSingleton.getInstance().setLiveFavList(sortLiveFavourites(results));
                        } else {
                            VodAllCategoriesSingleton.getInstance().setLiveFavList(null);
                        }
                        // Fires in both branches after the live list is set.
                        if (favouritesListener != null) favouritesListener.onLiveLoaded();
                    }
                });
            } else {
                fetchLiveFavourites(ctx, new FavouritesCallback() {
                    @Override public void onError(Exception e) { e.printStackTrace(); }
                    @Override public void onSuccess(ArrayList data) {
                        if (data != null && data.size() > 0) {
                            for (FavouriteDBModel fav : (ArrayList<FavouriteDBModel>) data) {
                                LiveStreamsDBModel m;
                                // Same choice of stream id by app type as the movie load.
                                if (SharepreferenceDBHandler.getCurrentAPPType(ctx).equals("onestream_api")) {
                                    m = db.getLiveStreamFavouriteRow(
                                            fav.getCategoryID(), String.valueOf(fav.getStreamIDOneStream()), fav.getTimestamp(), "live");
                                } else {
                                    m = db.getLiveStreamFavouriteRow(
                                            fav.getCategoryID(), String.valueOf(fav.getStreamID()), fav.getTimestamp(), "live");
                                }
                                if (m != null) {
                                    if (allowed != null && allowed.size() > 0) {
                                        if (!allowed.contains(m.getCategoryId())) results.add(m);
                                    } else {
                                        results.add(m);
                                    }
                                }
                            }
                            // Same null-then-sorted sequence as the m3u branch.
                            VodAllCategoriesSingleton.getInstance().setLiveFavList(null);
                            VodAllCategoriesSingleton.getInstance().setLiveFavList(sortLiveFavourites(results));
                        } else {
                            VodAllCategoriesSingleton.getInstance().setLiveFavList(null);
                        }
                        // Fires after the live list is set, filled or null.
                        if (favouritesListener != null) favouritesListener.onLiveLoaded();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Radio has no m3u branch: it always uses fetchRadioFavourites and looks rows up with
     * "radio_streams" as the fourth argument, storing them through setRadioFavList.
     */
    public final void loadRadioFavourites(final Context ctx) {
        final ArrayList<String> allowed = MyApplication.getExcludedCategoryIds();
        final ArrayList<LiveStreamsDBModel> results = new ArrayList<>();

        try (LiveStreamDBHandler db = new LiveStreamDBHandler(ctx)) {
            fetchRadioFavourites(ctx, new FavouritesCallback() {
                @Override public void onError(Exception e) { e.printStackTrace(); }
                @Override public void onSuccess(ArrayList data) {
                    if (data != null && data.size() > 0) {
                        for (FavouriteDBModel fav : (ArrayList<FavouriteDBModel>) data) {
                            LiveStreamsDBModel m;
                            // Same choice of stream id by app type as the other loads.
                            if (SharepreferenceDBHandler.getCurrentAPPType(ctx).equals("onestream_api")) {
                                m = db.getLiveStreamFavouriteRow(
                                        fav.getCategoryID(), String.valueOf(fav.getStreamIDOneStream()), fav.getTimestamp(), "radio_streams");
                            } else {
                                m = db.getLiveStreamFavouriteRow(
                                        fav.getCategoryID(), String.valueOf(fav.getStreamID()), fav.getTimestamp(), "radio_streams");
                            }
                            if (m != null) {
                                if (allowed != null && allowed.size() > 0) {
                                    if (!allowed.contains(m.getCategoryId())) results.add(m);
                                } else {
                                    results.add(m);
                                }
                            }
                        }
                        // Set to null and then to the sorted results, as in the live load.
                        VodAllCategoriesSingleton.getInstance().setRadioFavList(null);
                        VodAllCategoriesSingleton.getInstance().setRadioFavList(sortLiveFavourites(results));
                    } else {
                        // Null or empty input publishes null.
                        VodAllCategoriesSingleton.getInstance().setRadioFavList(null);
                    }
                    // Fires after the radio list is set, filled or null.
                    if (favouritesListener != null) favouritesListener.onRadioLoaded();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // ---------------- SORTING HELPERS ----------------

    public ArrayList sortMovieFavourites(ArrayList<FavouriteDBModel> favList) {
        // Sorts in place and returns the same list, newest first. A timestamp that does not parse,
        // including null since Long.parseLong throws NumberFormatException for it, counts as 0 and
        // sinks to the end: "1700", "abc", "1800" ends as "1800", "1700", "abc".
        Collections.sort(favList, (o1, o2) -> {
            long t1 = 0; try { t1 = Long.parseLong(o2.getTimestamp()); } catch (NumberFormatException e) { e.printStackTrace(); }
            long t0 = 0; try { t0 = Long.parseLong(o1.getTimestamp()); } catch (NumberFormatException e) { e.printStackTrace(); }
            // Comparing o2's value before o1's gives descending order, and Long.compare cannot
            // overflow the way a subtraction could.
            return Long.compare(t1, t0);
        });
        return favList;
    }

    /**
     * Same descending order for m3u entries; a null timestamp is skipped explicitly and counts as
     * 0.
     */
    public ArrayList sortM3uMovieFavourites(ArrayList<FavouriteM3UModel> favList) {
        Collections.sort(favList, (o1, o2) -> {
            long t1 = 0; try { if (o2.getTimestamp() != null) t1 = Long.parseLong(o2.getTimestamp()); } catch (NumberFormatException e) { e.printStackTrace(); }
            long t0 = 0; try { if (o1.getTimestamp() != null) t0 = Long.parseLong(o1.getTimestamp()); } catch (NumberFormatException e) { e.printStackTrace(); }
            return Long.compare(t1, t0);
        });
        return favList;
    }

    /**
     * Same newest-first ordering for stream rows; used by the VOD, live and radio loads.
     */
    public ArrayList sortLiveFavourites(ArrayList<LiveStreamsDBModel> favList) {
        Collections.sort(favList, (o1, o2) -> {
            long t1 = 0; try { if (o2.getTimestamp() != null) t1 = Long.parseLong(o2.getTimestamp()); } catch (NumberFormatException e) { e.printStackTrace(); }
            long t0 = 0; try { if (o1.getTimestamp() != null) t0 = Long.parseLong(o1.getTimestamp()); } catch (NumberFormatException e) { e.printStackTrace(); }
            return Long.compare(t1, t0);
        });
        return favList;
    }

    /**
     * Same newest-first ordering for series rows, used by loadSeriesFavourites.
     */
    public ArrayList sortSeriesFavourites(ArrayList<SeriesDBModel> favList) {
        Collections.sort(favList, (o1, o2) -> {
            long t1 = 0; try { if (o2.getTimestamp() != null) t1 = Long.parseLong(o2.getTimestamp()); } catch (NumberFormatException e) { e.printStackTrace(); }
            long t0 = 0; try { if (o1.getTimestamp() != null) t0 = Long.parseLong(o1.getTimestamp()); } catch (NumberFormatException e) { e.printStackTrace(); }
            return Long.compare(t1, t0);
        });
        return favList;
    }

    /**
     * Reads the live sort preference: "2" sorts by name A to Z, "3" Z to A, "4" and "5" by num
     * ascending and descending. Any other value leaves the order unchanged, and a null preference
     * makes the String switch throw NullPointerException. The list is sorted in place and
     * returned.
     */
    public ArrayList sortLiveSubCategories(Context ctx, ArrayList<LiveStreamsDBModel> categories) {
        String sort = SharepreferenceDBHandler.getLiveSubCatSort(ctx);
        switch (sort) {
            case "2": // A–Z
                // String.compareTo is case-sensitive, so "Zebra" sorts before "apple".
                Collections.sort(categories, (c1, c2) -> c1.getName().compareTo(c2.getName()));
                break;
            case "3": // Z–A
                Collections.sort(categories, (c1, c2) -> c2.getName().compareTo(c1.getName()));
                break;
            case "4": // by number, ascending
                Collections.sort(categories, (c1, c2) ->
                        Integer.compare(Integer.parseInt(c1.getNum()), Integer.parseInt(c2.getNum())));
                break;
            case "5": // by number, descending
                Collections.sort(categories, (c1, c2) ->
                        Integer.compare(Integer.parseInt(c2.getNum()), Integer.parseInt(c1.getNum())));
                break;
        }
        return categories;
    }

    public ArrayList sortSeriesSubCategories(Context ctx, ArrayList<SeriesDBModel> categories) {
        // Series offers only the two name orders; any other preference value keeps the list as
        // given.
        String sort = SharepreferenceDBHandler.getSeriesSubCatSort(ctx);
        switch (sort) {
            case "2": // A–Z
                Collections.sort(categories, (c1, c2) -> c1.getName().compareTo(c2.getName()));
                break;
            case "3": // Z–A
                Collections.sort(categories, (c1, c2) -> c2.getName().compareTo(c1.getName()));
                break;
        }
        return categories;
    }

    public ArrayList sortVodSubCategories(Context ctx, ArrayList<LiveStreamsDBModel> categories) {
        // VOD offers the same two name orders as series, read from its own preference.
        String sort = SharepreferenceDBHandler.getVODSubCatSort(ctx);
        switch (sort) {
            case "2": // A–Z
                Collections.sort(categories, (c1, c2) -> c1.getName().compareTo(c2.getName()));
                break;
            case "3": // Z–A
                Collections.sort(categories, (c1, c2) -> c2.getName().compareTo(c1.getName()));
                break;
        }
        return categories;
    }

    // ---------------- FETCH ----------------

    public void fetchMovieFavourites(final Context ctx, final FavouritesCallback callback) {
        // Registers a handler with b() on the "Movie" child; its a() handler builds one
        // FavouriteDBModel per element of the snapshot's c(), taking d() as the stream id and f()
        // as the timestamp, then passes the newest-first list to onSuccess. With a null favourites
        // reference the callback is never called, so the calling load never notifies its listener.
        if (MyApplication.getFavouritesReference() != null) {
            MyApplication.getFavouritesReference().h(CHILD_MOVIE).b(new p_2() {
                @Override
                public void a(a_2 dataSnapshot) {
                    ArrayList<FavouriteDBModel> list = new ArrayList<>();
                    for (a_2 childSnapshot : (Iterable<a_2>) dataSnapshot.c()) {
                        String streamId = childSnapshot.d();
                        Object val = childSnapshot.f();
                        // Number values are used as is, strings are parsed ("1700" gives 1700, "x"
                        // gives 0 with a stack trace), and any other value, null included, stays
                        // 0.
                        long timestamp = 0;
                        if (val instanceof Number) {
                            timestamp = ((Number) val).longValue();
                        } else if (val instanceof String) {
                            try { timestamp = Long.parseLong((String) val); } catch (NumberFormatException e) { e.printStackTrace(); }
                        }
                        FavouriteDBModel fav = new FavouriteDBModel();
                        if (streamId != null) {
                            // The alternative API app type keeps the id as a string; all others
                            // need a numeric id.
                            if (SharepreferenceDBHandler.getCurrentAPPType(ctx).equalsIgnoreCase("onestream_api")) {
                                fav.setStreamIDOneStream(streamId);
                            } else {
                                // A non-numeric id such as "abc" throws NumberFormatException
                                // here, which nothing in this handler catches.
                                fav.setStreamID(Integer.parseInt(streamId));
                            }
                        }
                        // The timestamp is stored as a string, so the sort parses it back again.
                        fav.setTimestamp(String.valueOf(timestamp));
                        list.add(fav);
                    }
                    Log.e("harlan", "size" + list.size());
                    // The sort runs before the callback, so loads receive entries already newest
                    // first.
                    callback.onSuccess(sortMovieFavourites(list));
                }

                @Override
                public void b(b_2 databaseError) {
                    // The error path passes databaseError.h() to onError; no list is delivered.
                    callback.onError(databaseError.h());
                }
            });
        }
    }

    public void fetchSeriesFavouritesM3u(final Context ctx, final M3uFavouritesCallback callback) {
        // Only d() as url and the timestamp are set on each model; no category id is assigned
        // here.
        MyApplication.logMessage("fetch series");
        if (MyApplication.getFavouritesReference() != null) {
            MyApplication.getFavouritesReference().h(CHILD_SERIES).b(new p_2() {
                @Override
                public void a(a_2 dataSnapshot) {
                    ArrayList<FavouriteM3UModel> list = new ArrayList<>();
                    for (a_2 childSnapshot : (Iterable<a_2>) dataSnapshot.c()) {
                        String url = childSnapshot.d();
                        Object val = childSnapshot.f();
                        long timestamp = 0;
                        if (val instanceof Number) {
                            timestamp = ((Number) val).longValue();
                        } else if (val instanceof String) {
                            try { timestamp = Long.parseLong((String) val); } catch (NumberFormatException e) { e.printStackTrace(); }
                        }
                        FavouriteM3UModel fav = new FavouriteM3UModel();
                        fav.setUrl(url);
                        fav.setTimestamp(String.valueOf(timestamp));
                        list.add(fav);
                    }
                    Log.e("harlan", "size" + list.size());
                    // Uses the m3u sort, newest first.
                    callback.onSuccess(sortM3uMovieFavourites(list));
                }

                @Override
                public void b(b_2 databaseError) {
                    // Error path forwards databaseError.h() to onError.
                    callback.onError(databaseError.h());
                }
            });
        }
    }

    public void fetchMovieFavouritesM3u(final Context ctx, final M3uFavouritesCallback callback) {
        // Same as fetchSeriesFavouritesM3u but reads the "Movie" child.
        MyApplication.logMessage("fetch movie");
        if (MyApplication.getFavouritesReference() != null) {
            MyApplication.getFavouritesReference().h(CHILD_MOVIE).b(new p_2() {
                @Override
                public void a(a_2 dataSnapshot) {
                    ArrayList<FavouriteM3UModel> list = new ArrayList<>();
                    for (a_2 childSnapshot : (Iterable<a_2>) dataSnapshot.c()) {
                        String url = childSnapshot.d();
                        Object val = childSnapshot.f();
                        long timestamp = 0;
                        if (val instanceof Number) {
                            timestamp = ((Number) val).longValue();
                        } else if (val instanceof String) {
                            try { timestamp = Long.parseLong((String) val); } catch (NumberFormatException e) { e.printStackTrace(); }
                        }
                        FavouriteM3UModel fav = new FavouriteM3UModel();
                        fav.setUrl(url);
                        fav.setTimestamp(String.valueOf(timestamp));
                        list.add(fav);
                    }
                    Log.e("harlan", "size" + list.size());
                    // Sorted newest first before delivery.
                    callback.onSuccess(sortM3uMovieFavourites(list));
                }

                @Override
                public void b(b_2 databaseError) {
                    // Error path forwards databaseError.h() to onError.
                    callback.onError(databaseError.h());
                }
            });
        }
    }

    public void fetchLiveFavourites(final Context ctx, final FavouritesCallback callback) {
        // Same as fetchMovieFavourites but reads the "LiveTv" child.
        if (MyApplication.getFavouritesReference() != null) {
            MyApplication.getFavouritesReference().h(CHILD_LIVE_TV).b(new p_2() {
                @Override
                public void a(a_2 dataSnapshot) {
                    ArrayList<FavouriteDBModel> list = new ArrayList<>();
                    for (a_2 childSnapshot : (Iterable<a_2>) dataSnapshot.c()) {
                        String streamId = childSnapshot.d();
                        Object val = childSnapshot.f();
                        long timestamp = 0;
                        if (val instanceof Number) {
                            timestamp = ((Number) val).longValue();
                        } else if (val instanceof String) {
                            try { timestamp = Long.parseLong((String) val); } catch (NumberFormatException e) { e.printStackTrace(); }
                        }
                        FavouriteDBModel fav = new FavouriteDBModel();
                        if (streamId != null) {
                            if (SharepreferenceDBHandler.getCurrentAPPType(ctx).equalsIgnoreCase("onestream_api")) {
                                fav.setStreamIDOneStream(streamId);
                            } else {
                                // Same non-numeric id failure as in fetchMovieFavourites.
                                fav.setStreamID(Integer.parseInt(streamId));
                            }
                        }
                        fav.setTimestamp(String.valueOf(timestamp));
                        list.add(fav);
                    }
                    Log.e("harlan", "size" + list.size());
                    // Sorted newest first before delivery.
                    callback.onSuccess(sortMovieFavourites(list));
                }

                @Override
                public void b(b_2 databaseError) {
                    // Error path forwards databaseError.h() to onError.
                    callback.onError(databaseError.h());
                }
            });
        }
    }

    public void fetchLiveFavouritesM3u(final Context ctx, final M3uFavouritesCallback callback) {
        // m3u version for "LiveTv", keeping d() as url, the same way as the other m3u fetches.
        if (MyApplication.getFavouritesReference() != null) {
            MyApplication.getFavouritesReference().h(CHILD_LIVE_TV).b(new p_2() {
                @Override
                public void a(a_2 dataSnapshot) {
                    ArrayList<FavouriteM3UModel> list = new ArrayList<>();
                    for (a_2 childSnapshot : (Iterable<a_2>) dataSnapshot.c()) {
                        String url = childSnapshot.d();
                        Object val = childSnapshot.f();
                        long timestamp = 0;
                        if (val instanceof Number) {
                            timestamp = ((Number) val).longValue();
                        } else if (val instanceof String) {
                            try { timestamp = Long.parseLong((String) val); } catch (NumberFormatException e) { e.printStackTrace(); }
                        }
                        FavouriteM3UModel fav = new FavouriteM3UModel();
                        fav.setUrl(url);
                        fav.setTimestamp(String.valueOf(timestamp));
                        list.add(fav);
                    }
                    Log.e("harlan", "size" + list.size());
                    // Sorted newest first before delivery.
                    callback.onSuccess(sortM3uMovieFavourites(list));
                }

                @Override
                public void b(b_2 databaseError) {
                    // Error path forwards databaseError.h() to onError.
                    callback.onError(databaseError.h());
                }
            });
        }
    }

    public void fetchRadioFavourites(final Context ctx, final FavouritesCallback callback) {
        // Same as fetchMovieFavourites but reads the "Radio" child.
        if (MyApplication.getFavouritesReference() != null) {
            MyApplication.getFavouritesReference().h(CHILD_RADIO).b(new p_2() {
                @Override
                public void a(a_2 dataSnapshot) {
                    ArrayList<FavouriteDBModel> list = new ArrayList<>();
                    for (a_2 childSnapshot : (Iterable<a_2>) dataSnapshot.c()) {
                        String streamId = childSnapshot.d();
                        Object val = childSnapshot.f();
                        long timestamp = 0;
                        if (val instanceof Number) {
                            timestamp = ((Number) val).longValue();
                        } else if (val instanceof String) {
                            try { timestamp = Long.parseLong((String) val); } catch (NumberFormatException e) { e.printStackTrace(); }
                        }
                        FavouriteDBModel fav = new FavouriteDBModel();
                        if (streamId != null) {
                            if (SharepreferenceDBHandler.getCurrentAPPType(ctx).equalsIgnoreCase("onestream_api")) {
                                fav.setStreamIDOneStream(streamId);
                            } else {
                                // Same non-numeric id failure as in fetchMovieFavourites.
                                fav.setStreamID(Integer.parseInt(streamId));
                            }
                        }
                        fav.setTimestamp(String.valueOf(timestamp));
                        list.add(fav);
                    }
                    Log.e("harlan", "size" + list.size());
                    // Sorted newest first before delivery.
                    callback.onSuccess(sortMovieFavourites(list));
                }

                @Override
                public void b(b_2 databaseError) {
                    // Error path forwards databaseError.h() to onError.
                    callback.onError(databaseError.h());
                }
            });
        }
    }

    public void fetchSeriesFavourites(final Context ctx, final FavouritesCallback callback) {
        // Same as fetchMovieFavourites but reads the "Series" child; it is the only fetch whose
        // error path checks the callback for null, while the success path still calls it
        // unchecked.
        if (MyApplication.getFavouritesReference() != null) {
            MyApplication.getFavouritesReference().h(CHILD_SERIES).b(new p_2() {
                @Override
                public void a(a_2 dataSnapshot) {
                    ArrayList<FavouriteDBModel> list = new ArrayList<>();
                    for (a_2 childSnapshot : (Iterable<a_2>) dataSnapshot.c()) {
                        String streamId = childSnapshot.d();
                        Object val = childSnapshot.f();
                        long timestamp = 0;
                        if (val instanceof Number) {
                            timestamp = ((Number) val).longValue();
                        } else if (val instanceof String) {
                            try { timestamp = Long.parseLong((String) val); } catch (NumberFormatException e) { e.printStackTrace(); }
                        }
                        FavouriteDBModel fav = new FavouriteDBModel();
                        if (streamId != null) {
                            if (SharepreferenceDBHandler.getCurrentAPPType(ctx).equalsIgnoreCase("onestream_api")) {
                                fav.setStreamIDOneStream(streamId);
                            } else {
                                // Same non-numeric id failure as in fetchMovieFavourites.
                                fav.setStreamID(Integer.parseInt(streamId));
                            }
                        }
                        fav.setTimestamp(String.valueOf(timestamp));
                        list.add(fav);
                    }
                    Log.e("harlan", "size" + list.size());
                    // Sorted newest first before delivery.
                    callback.onSuccess(sortMovieFavourites(list));
                }

                @Override
                public void b(b_2 databaseError) {
                    // With a null callback the error is dropped silently.
                    if (callback != null) {
                        callback.onError(databaseError.h());
                    }
                }
            });
        }
    }
}
