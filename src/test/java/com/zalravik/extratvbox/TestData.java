package com.zalravik.extratvbox;

import android.content.ContentValues;
import android.content.Context;

import com.zalravik.extratvbox.model.database.LiveStreamDBHandler;
import com.zalravik.extratvbox.model.database.SharepreferenceDBHandler;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import app.m3u.M3uParser;

import static org.robolectric.Shadows.shadowOf;

/** Settings and rows the tests start from. */
public final class TestData {
    public static void setPref(Context context, String key, String value) {
        // commit() writes synchronously, so the value is in place before the code under test reads
        // it.
        context.getSharedPreferences(SharepreferenceDBHandler.PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** Imports playlists/mixed.m3u: live News One, Sport Two, Plain Channel; movies; a series. */
    public static void importPlaylist(Context context) {
        new M3uParser().importPlaylist(TestData.class.getResourceAsStream("/playlists/mixed.m3u"), context);
    }

    /** Stores a row of another app type; each pair of values is a column and its value. */
    public static void insert(Context context, String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            // Every value is stored as text. An odd count of arguments throws on the missing
            // value.
            values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
        }
        try (LiveStreamDBHandler db = new LiveStreamDBHandler(context)) {
            db.getWritableDatabase().insert(table, null, values);
        }
    }

    /** Runs the main looper until the condition holds, for answers that come from a server. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This waits up to 200 rounds of 25 ms, about 5 s. Each round idles the main looper so
        // posted callbacks run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a result that arrives on the last
        // round still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Points the app at a panel or portal and stores its login. */
    public static void login(Context context, String appType, String serverUrl) {
        setPref(context, "currentAPPType", appType);
        setPref(context, "serverUrl", serverUrl);
        // The fixed login u/p shows up in built URLs such as "/live/u/p/11.m3u8".
        setPref(context, "username", "u");
        setPref(context, "password", "p");
    }
}
