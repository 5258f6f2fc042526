package com.zalravik.extratvbox.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalravik.extratvbox.model.LiveStreamsDBModel;
import com.zalravik.extratvbox.model.M3UCategoriesModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * The local store of imported M3U rows and their categories.
 */
public class LiveStreamDBHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "iptv_streams.db";
    private static final int DATABASE_VERSION = 1;

    /** Imported playlist rows; move_to is the type the import gave: live, movie or series. */
    public static final String TABLE_M3U_STREAMS = "m3u_streams";
    /** Every group title of the last import. */
    public static final String TABLE_M3U_ALL_CATEGORIES = "m3u_all_categories";
    /** The groups that hold rows of each type. */
    public static final String TABLE_M3U_CATEGORIES = "m3u_categories";

    private static final String STREAM_COLUMNS = "num TEXT, name TEXT, stream_type TEXT, stream_id TEXT, "
            + "stream_icon TEXT, epg_channel_id TEXT, added TEXT, category_id TEXT, custom_sid TEXT, "
            + "tv_archive TEXT, direct_source TEXT, tv_archive_duration TEXT, type_name TEXT, "
            + "category_name TEXT, series_no TEXT, live TEXT, container_extension TEXT, url TEXT";

    public LiveStreamDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_M3U_STREAMS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + STREAM_COLUMNS + ", move_to TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_M3U_ALL_CATEGORIES + " (category_id TEXT, category_name TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_M3U_CATEGORIES + " (category_id TEXT, category_name TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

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
        getWritableDatabase().delete(TABLE_M3U_STREAMS, null, null);
    }

    public void removeLiveCategoriesM3U(String userId) {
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
}
