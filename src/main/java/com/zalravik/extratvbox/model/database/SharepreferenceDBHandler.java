package com.zalravik.extratvbox.model.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the login and list settings the app keeps in SharedPreferences.
 */
public class SharepreferenceDBHandler {
    /**
     * Every getter reads this one private file, so renaming it loses everything already stored.
     */
    public static final String PREFS = "loginPrefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** "m3u", "stalker_api", "onestream_api" or the panel's own type; "" before a login. */
    public static String getCurrentAPPType(Context context) {
        return prefs(context).getString("currentAPPType", "");
    }

    public static int getUserID(Context context) {
        // This is -1 when no user id is stored.
        return prefs(context).getInt("userID", -1);
    }

    public static String getLiveSubCatSort(Context context) {
        // Each sort setting reads "0" until one is stored.
        return prefs(context).getString("liveSubCatSort", "0");
    }

    public static String getSeriesSubCatSort(Context context) {
        return prefs(context).getString("seriesSubCatSort", "0");
    }

    public static String getVODSubCatSort(Context context) {
        return prefs(context).getString("vodSubCatSort", "0");
    }

    /** The address of the panel or portal the user logged in to, such as http://host:8080. */
    public static String getServerUrl(Context context) {
        return prefs(context).getString("serverUrl", "");
    }

    public static String getStalkerToken(Context context) {
        // The tokens and the MAC address read "" until they are stored.
        return prefs(context).getString("stalkerToken", "");
    }

    public static String getLoggedInMacAddress(Context context) {
        return prefs(context).getString("macAddress", "");
    }

    public static String getOneStreamToken(Context context) {
        return prefs(context).getString("oneStreamToken", "");
    }
}
