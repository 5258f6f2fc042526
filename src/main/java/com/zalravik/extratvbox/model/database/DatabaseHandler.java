package com.zalravik.extratvbox.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalravik.extratvbox.model.FavouriteDBModel;

import java.util.ArrayList;

/**
 * The local favourites of the app types that key their streams by id.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "iptv_favourites.db";
    /**
     * Raising this runs onUpgrade on existing installs, and onUpgrade as it stands leaves the
     * table unchanged.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_FAVOURITES = "favourites";
    private final Context context;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No unique constraint, so adding the same favourite twice makes two rows. The
        // AUTOINCREMENT id rises with each insert, which is what ORDER BY id relies on.
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "stream_id INTEGER, stream_id_onestream TEXT, category_id TEXT, type TEXT, name TEXT, "
                + "num TEXT, user_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The user's favourites of the type with this stream's id in this category (see {@link #idKey}). */
    public ArrayList<FavouriteDBModel> checkFavourite(int streamId, String categoryId, String type, int userId, String oneStreamId) {
        String[] key = idKey(streamId, oneStreamId);
        // COALESCE on the column and text() on the argument make null and empty alike, so a null
        // categoryId matches rows stored with either.
        return favourites(key[0] + " AND COALESCE(category_id, '') = ? AND type = ? AND user_id = ?",
                new String[]{key[1], text(categoryId), text(type), String.valueOf(userId)});
    }

    /** The user's favourites of the type, in the order they were added. */
    public ArrayList<FavouriteDBModel> getAllFavourites(String type, int userId) {
        return favourites("type = ? AND user_id = ?", new String[]{text(type), String.valueOf(userId)});
    }

    private ArrayList<FavouriteDBModel> favourites(String where, String[] args) {
        ArrayList<FavouriteDBModel> list = new ArrayList<>();
        // The try block closes the cursor even if reading throws. Columns are read by position, so
        // the getters below must follow the SELECT order.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT stream_id, stream_id_onestream, category_id, name, num, user_id FROM "
                + TABLE_FAVOURITES + " WHERE " + where + " ORDER BY id", args)) {
            while (c.moveToNext()) {
                FavouriteDBModel m = new FavouriteDBModel();
                m.setStreamID(c.getInt(0));
                m.setStreamIDOneStream(c.getString(1));
                m.setCategoryID(c.getString(2));
                m.setName(c.getString(3));
                m.setNum(c.getString(4));
                m.setUserID(c.getInt(5));
                list.add(m);
            }
        }
        return list;
    }

    /** The one id a favourite is found by: the OneStream id for onestream_api, the int stream id for every other type. */
    private String[] idKey(int streamId, String oneStreamId) {
        // Read on every call, so changing the app type changes which id matches. Favourites saved
        // under the other id are then not found. A null app type takes the int id.
        if ("onestream_api".equals(SharepreferenceDBHandler.getCurrentAPPType(context))) {
            return new String[]{"COALESCE(stream_id_onestream, '') = ?", text(oneStreamId)};
        }
        return new String[]{"stream_id = ?", String.valueOf(streamId)};
    }

    static String text(String value) {
        // Turns null into "" so it can be bound as an argument, pairing with COALESCE(column, '')
        // in the queries.
        return value == null ? "" : value;
    }

    public void addToFavourite(FavouriteDBModel favourite, String type) {
        ContentValues v = new ContentValues();
        v.put("stream_id", favourite.getStreamID());
        v.put("stream_id_onestream", favourite.getStreamIDOneStream());
        v.put("category_id", favourite.getCategoryID());
        v.put("type", type);
        v.put("name", favourite.getName());
        v.put("num", favourite.getNum());
        v.put("user_id", favourite.getUserID());
        // The result of insert, a row id or -1, is not passed back to the caller.
        getWritableDatabase().insert(TABLE_FAVOURITES, null, v);
    }

    /** Deletes the user's favourite of the type with this stream's id in this category; the name is not part of the key. */
    public void deleteFavourite(int streamId, String categoryId, String type, String name, int userId, String oneStreamId) {
        String[] key = idKey(streamId, oneStreamId);
        // Removes every matching row, duplicates included. The name argument plays no part in the
        // match.
        getWritableDatabase().delete(TABLE_FAVOURITES, key[0] + " AND COALESCE(category_id, '') = ? AND type = ? AND user_id = ?",
                new String[]{key[1], text(categoryId), text(type), String.valueOf(userId)});
    }
}
