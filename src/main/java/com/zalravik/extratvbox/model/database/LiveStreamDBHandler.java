/*
 * Holds one SQLite database of six tables: imported playlist rows tagged with a type, the group
 * titles of an import, the groups per type, the live, radio and movie rows and the series rows of
 * the other app types, and per-user M3U favourites. The remove methods empty what
 * addAllAvailableChannelM3U_import and addCategoriesM3U fill, while addALLM3UCategories replaces
 * its own table. Read methods pick the imported table when the app type is "m3u" and the other
 * tables otherwise. They map cursors through readStream and readSeries, which look columns up by
 * name, so one mapper serves tables with different columns. Favourite lookups match rows either by
 * a stripped URL or by stream or series id, OneStream ids included.
 */
package com.zalravik.extratvbox.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalravik.extratvbox.model.FavouriteM3UModel;
import com.zalravik.extratvbox.model.LiveStreamsDBModel;
import com.zalravik.extratvbox.model.M3UCategoriesModel;
import com.zalravik.extratvbox.model.callback.SeriesDBModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * The local store of channels, movies and series: imported M3U rows with their categories, and
 * the rows of the other app types, which are looked up by stream or series id.
 */
public class LiveStreamDBHandler extends SQLiteOpenHelper {
    /**
     * onCreate runs only when the database file does not exist yet, so existing installs see a
     * schema change only through a raised version handled in onUpgrade.
     */
    private static final String DATABASE_NAME = "iptv_streams.db";
    private static final int DATABASE_VERSION = 1;

    /** Imported playlist rows; move_to is the type the import gave: live, movie or series. */
    public static final String TABLE_M3U_STREAMS = "m3u_streams";
    /** Every group title of the last import. */
    public static final String TABLE_M3U_ALL_CATEGORIES = "m3u_all_categories";
    /** The groups that hold rows of each type. */
    public static final String TABLE_M3U_CATEGORIES = "m3u_categories";
    /** Live, radio and movie rows of the other app types; stream_type is "live", "radio_streams" or "movie". */
    public static final String TABLE_LIVE_STREAMS = "live_streams";
    /** Series rows of the other app types. */
    public static final String TABLE_SERIES_STREAMS = "series_streams";
    /** Local favourites of M3U rows, kept by URL and user. */
    public static final String TABLE_M3U_FAVOURITES = "m3u_favourites";

    /**
     * Shared by m3u_streams and live_streams, so streamValues and readStream fit both tables.
     * Every value is stored as TEXT, numeric ones such as num and stream_id included.
     */
    private static final String STREAM_COLUMNS = "num TEXT, name TEXT, stream_type TEXT, stream_id TEXT, "
            + "stream_icon TEXT, epg_channel_id TEXT, added TEXT, category_id TEXT, custom_sid TEXT, "
            + "tv_archive TEXT, direct_source TEXT, tv_archive_duration TEXT, type_name TEXT, "
            + "category_name TEXT, series_no TEXT, live TEXT, container_extension TEXT, url TEXT";

    public LiveStreamDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // move_to holds the type passed at import, and the m3u read paths filter on it rather than
        // on stream_type.
        db.execSQL("CREATE TABLE " + TABLE_M3U_STREAMS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + STREAM_COLUMNS + ", move_to TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_M3U_ALL_CATEGORIES + " (category_id TEXT, category_name TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_M3U_CATEGORIES + " (category_id TEXT, category_name TEXT, type TEXT)");
        // live_streams adds the OneStream stream id and cmd to the shared columns. readStream
        // reads both, and on m3u_streams they come back null because text() finds no such column.
        db.execSQL("CREATE TABLE " + TABLE_LIVE_STREAMS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + STREAM_COLUMNS + ", stream_id_onestream TEXT, cmd TEXT)");
        // series_id has INTEGER affinity while the lookups bind it as text. SQLite then applies
        // numeric affinity to the argument, so "42" matches 42. fav starts at 0 until
        // updateSeriesFav changes it.
        db.execSQL("CREATE TABLE " + TABLE_SERIES_STREAMS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, num TEXT, "
                + "name TEXT, stream_type TEXT, series_id INTEGER, series_id_onestream TEXT, cover TEXT, "
                + "plot TEXT, cast TEXT, director TEXT, genre TEXT, release_date TEXT, last_modified TEXT, "
                + "rating TEXT, category_id TEXT, youtube_trailer TEXT, backdrop TEXT, seasons TEXT, "
                + "login_type TEXT, url TEXT, cmd TEXT, fav INTEGER DEFAULT 0)");
        // No key or unique constraint, so the same url and user can be stored more than once. The
        // join and delete methods below then act on every copy.
        db.execSQL("CREATE TABLE " + TABLE_M3U_FAVOURITES + " (url TEXT, user_id INTEGER, name TEXT, category_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Fills only the shared columns. Callers add the table's own columns, as the import adds
     * move_to.
     */
    private static ContentValues streamValues(LiveStreamsDBModel m) {
        ContentValues v = new ContentValues();
        v.put("num", m.getNum());
        v.put("name", m.getName());
        v.put("stream_type", m.getStreamType());
        v.put("stream_id", m.getStreamId());
        v.put("stream_icon", m.getStreamIcon());
        v.put("epg_channel_id", m.getEpgChannelId());
        v.put("added", m.getAdded());
        v.put("category_id", m.getCategoryId());
        v.put("custom_sid", m.getCustomSid());
        v.put("tv_archive", m.getTvArchive());
        v.put("direct_source", m.getDirectSource());
        v.put("tv_archive_duration", m.getTvArchiveDuration());
        v.put("type_name", m.getTypeName());
        v.put("category_name", m.getCategoryName());
        v.put("series_no", m.getSeriesNo());
        v.put("live", m.getLive());
        v.put("container_extension", m.getContaiinerExtension());
        v.put("url", m.getUrl());
        return v;
    }

    /** The imported rows are cleared; the argument is the one every import passes, "0". */
    public void removeAvailableChannelM3U(String userId) {
        // Deletes imported rows of every type. AUTOINCREMENT never reuses ids, so rows imported
        // next get higher ids than any deleted row.
        getWritableDatabase().delete(TABLE_M3U_STREAMS, null, null);
    }

    public void removeLiveCategoriesM3U(String userId) {
        // Only live-type group rows go, and movie and series groups stay until their own remove
        // method runs. The filter is on type alone.
        getWritableDatabase().delete(TABLE_M3U_CATEGORIES, "type = ?", new String[]{"live"});
    }

    public void removeMovieCategoriesM3U(String userId) {
        getWritableDatabase().delete(TABLE_M3U_CATEGORIES, "type = ?", new String[]{"movie"});
    }

    public void removeSeriesCategoriesM3U(String userId) {
        getWritableDatabase().delete(TABLE_M3U_CATEGORIES, "type = ?", new String[]{"series"});
    }

    /** Stores the rows under the given type in one transaction; true when all were stored. */
    public boolean addAllAvailableChannelM3U_import(ArrayList<LiveStreamsDBModel> rows, String type) {
        // All inserts share one transaction. When an insert returns -1, the method returns false
        // before setTransactionSuccessful, and endTransaction in finally rolls back every row of
        // this call. An empty list commits nothing and returns true.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (LiveStreamsDBModel row : rows) {
                ContentValues v = streamValues(row);
                v.put("move_to", type);
                if (db.insert(TABLE_M3U_STREAMS, null, v) == -1) return false;
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** Replaces the stored group titles with those of this import. */
    public void addALLM3UCategories(Map<String, M3UCategoriesModel> categories) {
        // The delete and the inserts commit together, so an exception leaves the previous titles
        // in place. Individual insert results are not checked and do not abort the replacement.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_M3U_ALL_CATEGORIES, null, null);
            for (M3UCategoriesModel c : categories.values()) {
                ContentValues v = new ContentValues();
                v.put("category_id", c.getCategoryId());
                v.put("category_name", c.getCategoryName());
                db.insert(TABLE_M3U_ALL_CATEGORIES, null, v);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The stored groups that hold at least one row of the type. */
    public ArrayList<M3UCategoriesModel> getAllm3uCategoriesWithType(String type) {
        ArrayList<M3UCategoriesModel> list = new ArrayList<>();
        // A category is kept when some imported row has its category_id and the type in move_to,
        // and EXISTS returns it once however many rows match. Example: titles 1 and 2, rows (1,
        // live) and (2, movie), type "live": only 1 is returned. There is no ORDER BY, so the
        // order is SQLite's.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT category_id, category_name FROM "
                + TABLE_M3U_ALL_CATEGORIES + " c WHERE EXISTS (SELECT 1 FROM " + TABLE_M3U_STREAMS
                + " s WHERE s.category_id = c.category_id AND s.move_to = ?)", new String[]{type})) {
            while (c.moveToNext()) {
                M3UCategoriesModel m = new M3UCategoriesModel();
                m.setCategoryId(c.getString(0));
                m.setCategoryName(c.getString(1));
                list.add(m);
            }
        }
        return list;
    }

    /**
     * Appends without a transaction and without checking for existing rows, so two calls for one
     * type store each group twice until that type's remove method clears them.
     */
    public void addCategoriesM3U(ArrayList<M3UCategoriesModel> categories, String type) {
        SQLiteDatabase db = getWritableDatabase();
        for (M3UCategoriesModel c : categories) {
            ContentValues v = new ContentValues();
            v.put("category_id", c.getCategoryId());
            v.put("category_name", c.getCategoryName());
            v.put("type", type);
            db.insert(TABLE_M3U_CATEGORIES, null, v);
        }
    }

    /**
     * Gives null when the cursor lacks the column, which lets readStream and readSeries read
     * tables with different column sets. A SQL NULL value also comes back as null.
     */
    private static String text(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 ? null : c.getString(i);
    }

    /**
     * Columns missing from the queried table, such as stream_id_onestream and cmd on m3u_streams,
     * leave their fields null.
     */
    private static LiveStreamsDBModel readStream(Cursor c) {
        LiveStreamsDBModel m = new LiveStreamsDBModel();
        m.setNum(text(c, "num"));
        m.setName(text(c, "name"));
        m.setStreamType(text(c, "stream_type"));
        m.setStreamId(text(c, "stream_id"));
        m.setStreamIdOneStream(text(c, "stream_id_onestream"));
        m.setStreamIcon(text(c, "stream_icon"));
        m.setEpgChannelId(text(c, "epg_channel_id"));
        m.setAdded(text(c, "added"));
        m.setCategoryId(text(c, "category_id"));
        m.setCustomSid(text(c, "custom_sid"));
        m.setTvArchive(text(c, "tv_archive"));
        m.setDirectSource(text(c, "direct_source"));
        m.setTvArchiveDuration(text(c, "tv_archive_duration"));
        m.setTypeName(text(c, "type_name"));
        m.setCategoryName(text(c, "category_name"));
        m.setSeriesNo(text(c, "series_no"));
        m.setLive(text(c, "live"));
        m.setContaiinerExtension(text(c, "container_extension"));
        m.setUrl(text(c, "url"));
        m.setCmd(text(c, "cmd"));
        return m;
    }

    /** A series row of series_streams, or an imported M3U series row (its logo is the cover). */
    private static SeriesDBModel readSeries(Cursor c) {
        SeriesDBModel m = new SeriesDBModel();
        m.setNum(text(c, "num"));
        m.setName(text(c, "name"));
        m.setStreamType(text(c, "stream_type"));
        String seriesId = text(c, "series_id");
        // setseriesID runs only when the column exists and is not NULL. A non-numeric value throws
        // NumberFormatException. Imported rows have no series_id column.
        if (seriesId != null) m.setseriesID(Integer.parseInt(seriesId));
        m.setOneStreamseriesID(text(c, "series_id_onestream"));
        // The test is on the column, not its value. A series_streams row with a NULL cover stays
        // null rather than falling back to stream_icon, and only m3u_streams rows use stream_icon.
        m.setcover(c.getColumnIndex("cover") >= 0 ? text(c, "cover") : text(c, "stream_icon"));
        m.setplot(text(c, "plot"));
        m.setcast(text(c, "cast"));
        m.setdirector(text(c, "director"));
        m.setgenre(text(c, "genre"));
        m.setreleaseDate(text(c, "release_date"));
        m.setlast_modified(text(c, "last_modified"));
        m.setrating(text(c, "rating"));
        m.setCategoryId(text(c, "category_id"));
        m.setYouTubeTrailer(text(c, "youtube_trailer"));
        m.setBackdrop(text(c, "backdrop"));
        m.setSeasons(text(c, "seasons"));
        m.setLoginType(text(c, "login_type"));
        m.setUrl(text(c, "url"));
        m.setCmd(text(c, "cmd"));
        String fav = text(c, "fav");
        // Only series_streams has fav, so setFav is not called for imported rows.
        if (fav != null) m.setFav(Integer.parseInt(fav));
        return m;
    }

    /** Keeps the Stalker portal's favourite state (1 or 0) on the stored series row. */
    public void updateSeriesFav(int seriesId, int fav) {
        ContentValues v = new ContentValues();
        v.put("fav", fav);
        // Updates every row with that series_id. A row matched only by series_id_onestream is not
        // touched, and no match changes nothing without an error.
        getWritableDatabase().update(TABLE_SERIES_STREAMS, v, "series_id = ?", new String[]{String.valueOf(seriesId)});
    }

    /**
     * The imported rows whose URL, with every "/" and "." removed, is the synced store's key; each
     * carries the favourite's timestamp.
     */
    public ArrayList<LiveStreamsDBModel> getM3UFavouriteRow(String categoryId, String urlKey, String timestamp) {
        ArrayList<LiveStreamsDBModel> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_M3U_STREAMS
                + " WHERE replace(replace(url, '/', ''), '.', '') = ?", new String[]{urlKey})) {
            while (c.moveToNext()) {
                LiveStreamsDBModel m = readStream(c);
                m.setTimestamp(timestamp);
                list.add(m);
            }
        }
        return list;
    }

    /** As getM3UFavouriteRow, for an imported series row; null when none matches. */
    public SeriesDBModel getM3UFavouriteRowSeries(String categoryId, String urlKey, String timestamp) {
        // Only rows with move_to "series" count. Of several matches, only the first the cursor
        // returns is used.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_M3U_STREAMS
                + " WHERE replace(replace(url, '/', ''), '.', '') = ? AND move_to = ?", new String[]{urlKey, "series"})) {
            if (!c.moveToFirst()) return null;
            SeriesDBModel m = readSeries(c);
            m.setTimestamp(timestamp);
            return m;
        }
    }

    /**
     * The row of the stream id (or OneStream id) of the given stream type ("" for any), carrying
     * the favourite's timestamp; null when none matches.
     */
    public LiveStreamsDBModel getLiveStreamFavouriteRow(String categoryId, String streamId, String timestamp, String type) {
        // streamId is bound twice so either id column can match. type is bound twice so that ""
        // turns off the type test, since ? = '' is then true. Example: streamId "15" and type ""
        // match any row with stream_id or stream_id_onestream "15", and type "live" also needs
        // stream_type "live".
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_LIVE_STREAMS
                + " WHERE (stream_id = ? OR stream_id_onestream = ?) AND (? = '' OR stream_type = ?)",
                new String[]{streamId, streamId, type, type})) {
            if (!c.moveToFirst()) return null;
            LiveStreamsDBModel m = readStream(c);
            m.setTimestamp(timestamp);
            return m;
        }
    }

    /** The series of the series id (or OneStream id); null when none matches. */
    public SeriesDBModel getSeriesStreamsWithSeriesId(String seriesId) {
        // series_id is compared numerically with the text argument and series_id_onestream as
        // text. Of several matches, the first returned wins.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_SERIES_STREAMS
                + " WHERE series_id = ? OR series_id_onestream = ?", new String[]{seriesId, seriesId})) {
            return c.moveToFirst() ? readSeries(c) : null;
        }
    }

    /**
     * The stored rows of a type ("live" or "radio_streams") whose names contain the text: the
     * imported ones for the m3u app type, the others' rows otherwise.
     */
    public ArrayList<LiveStreamsDBModel> getLiveStreams(String appType, String type, String nameText) {
        ArrayList<LiveStreamsDBModel> list = new ArrayList<>();
        // Any app type other than exactly "m3u", including "" before a login, reads live_streams.
        // For m3u the type is matched against move_to, otherwise against stream_type.
        String sql = appType.equals("m3u")
                ? "SELECT * FROM " + TABLE_M3U_STREAMS + " WHERE move_to = ? AND name LIKE ? ORDER BY id"
                : "SELECT * FROM " + TABLE_LIVE_STREAMS + " WHERE stream_type = ? AND name LIKE ? ORDER BY id";
        // The text is wrapped in % wildcards, so "" matches every row with a non-NULL name, and %
        // or _ inside the text act as wildcards too. SQLite's LIKE ignores case for ASCII letters
        // only. Rows come in id order, which is insertion order.
        try (Cursor c = getReadableDatabase().rawQuery(sql, new String[]{type, "%" + nameText + "%"})) {
            while (c.moveToNext()) list.add(readStream(c));
        }
        return list;
    }

    /** The imported rows of the type that the user keeps as local M3U favourites. */
    public ArrayList<LiveStreamsDBModel> getM3UFavouriteRows(String type, int userId) {
        ArrayList<LiveStreamsDBModel> list = new ArrayList<>();
        // The join is on the full URL. A favourite stored twice yields its row twice, and a URL
        // imported twice yields both rows.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT s.* FROM " + TABLE_M3U_STREAMS + " s JOIN " + TABLE_M3U_FAVOURITES
                + " f ON f.url = s.url WHERE s.move_to = ? AND f.user_id = ? ORDER BY s.id", new String[]{type, String.valueOf(userId)})) {
            while (c.moveToNext()) list.add(readStream(c));
        }
        return list;
    }

    /** The user's M3U favourites with this URL. */
    public ArrayList<FavouriteM3UModel> checkFavourite(String url, int userId) {
        ArrayList<FavouriteM3UModel> list = new ArrayList<>();
        // An empty list means the URL is not a favourite of that user. Columns are read by
        // position in the SELECT list.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT url, user_id, name, category_id FROM " + TABLE_M3U_FAVOURITES
                + " WHERE url = ? AND user_id = ?", new String[]{url, String.valueOf(userId)})) {
            while (c.moveToNext()) {
                FavouriteM3UModel m = new FavouriteM3UModel();
                m.setUrl(c.getString(0));
                m.setUserID(c.getInt(1));
                m.setName(c.getString(2));
                m.setCategoryID(c.getString(3));
                list.add(m);
            }
        }
        return list;
    }

    public void addToFavourite(FavouriteM3UModel favourite) {
        ContentValues v = new ContentValues();
        v.put("url", favourite.getUrl());
        v.put("user_id", favourite.getUserID());
        v.put("name", favourite.getName());
        v.put("category_id", favourite.getCategoryID());
        // Inserts without looking for an existing entry. checkFavourite tells whether the URL is
        // already stored for the user.
        getWritableDatabase().insert(TABLE_M3U_FAVOURITES, null, v);
    }

    public void deleteFavourite(String url, int userId) {
        // Removes every entry with that URL and user, duplicates included. No match deletes
        // nothing.
        getWritableDatabase().delete(TABLE_M3U_FAVOURITES, "url = ? AND user_id = ?", new String[]{url, String.valueOf(userId)});
    }

    /** The stored series: the imported ones for the m3u app type, the others' rows otherwise. */
    public ArrayList<SeriesDBModel> getSeriesStreams(String appType) {
        ArrayList<SeriesDBModel> list = new ArrayList<>();
        // Both branches feed readSeries, which adapts to the table's columns. Imported series come
        // in import order and the others in series_streams id order.
        try (Cursor c = appType.equals("m3u")
                ? getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_M3U_STREAMS + " WHERE move_to = ? ORDER BY id", new String[]{"series"})
                : getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_SERIES_STREAMS + " ORDER BY id", null)) {
            while (c.moveToNext()) list.add(readSeries(c));
        }
        return list;
    }
}
