/*
 * Keeps the player apps the user added in a one-table SQLite database, external_players.db, and
 * reads them back as model objects. onCreate builds the table with an AUTOINCREMENT id, and
 * getExternalPlayer sorts by that id.
 */
package com.zalravik.extratvbox.model.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalravik.extratvbox.model.pojo.ExternalPlayerModelClass;

import java.util.ArrayList;

/**
 * The video player apps the user added.
 */
public class ExternalPlayerDataBase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "external_players.db";
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_EXTERNAL_PLAYERS = "external_players";

    public ExternalPlayerDataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Ids rise with each insert, which gives the read its added-in order. app_name and
        // package_name carry no unique constraint, so the same package can be stored twice.
        db.execSQL("CREATE TABLE " + TABLE_EXTERNAL_PLAYERS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "app_name TEXT, package_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The players in the order they were added. */
    public ArrayList<ExternalPlayerModelClass> getExternalPlayer() {
        ArrayList<ExternalPlayerModelClass> list = new ArrayList<>();
        // try-with-resources closes the cursor even when a setter throws. An empty table gives an
        // empty list, never null.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, app_name, package_name FROM "
                + TABLE_EXTERNAL_PLAYERS + " ORDER BY id", null)) {
            while (c.moveToNext()) {
                ExternalPlayerModelClass m = new ExternalPlayerModelClass();
                // Columns are read by position in the SELECT list (0 id, 1 app_name, 2
                // package_name), so a change to the SELECT needs these indexes changed too.
                m.setId(c.getInt(0));
                m.setAppname(c.getString(1));
                m.setPackagename(c.getString(2));
                list.add(m);
            }
        }
        return list;
    }
}
