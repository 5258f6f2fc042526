package com.zalravik.extratvbox.miscelleneious;

import android.app.Application;
import android.util.Log;

import C6.d_2;

import java.util.ArrayList;

/**
 * The application object named in the manifest. At start it opens the favourites node of the
 * synced store, which the favourites screens read and write.
 */
public class MyApplication extends Application {
    /**
     * Null until onCreate runs. Being static, it lasts as long as the process.
     */
    private static d_2 favouritesReference;
    /**
     * The getter returns this list itself, so a change made through it is seen by every caller.
     * Nothing here synchronizes it.
     */
    private static final ArrayList<String> excludedCategoryIds = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        favouritesReference = new d_2().h("favourites");
    }

    public static d_2 getFavouritesReference() {
        return favouritesReference;
    }

    /** The value stored with a favourite: the current time in milliseconds. */
    public static Object getTimestampValue() {
        // Returned as a Long, while the timestamp fields of the models are text and need
        // String.valueOf.
        return System.currentTimeMillis();
    }

    /** Category ids whose favourites are left out of the favourite lists. */
    public static ArrayList<String> getExcludedCategoryIds() {
        return excludedCategoryIds;
    }

    public static void logMessage(String message) {
        Log.d("MyApplication", message);
    }
}
