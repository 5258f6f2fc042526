package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the chosen screen type, AppConstants.MOBILE_TYPE or AppConstants.TV_TYPE. Until one is
 * stored the type is "".
 */
public class SessionStore {
    private static final String PREFS = "screenTypePrefs";
    private static final String KEY_SCREEN_TYPE = "screenType";

    public final SharedPreferences preferences;

    public SessionStore(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getScreenType() {
        // "" means no screen type has been chosen yet.
        return preferences.getString(KEY_SCREEN_TYPE, "");
    }

    public void setScreenType(String screenType) {
        // apply() writes in the background, but later reads from these preferences see the new
        // value at once.
        preferences.edit().putString(KEY_SCREEN_TYPE, screenType).apply();
    }
}
