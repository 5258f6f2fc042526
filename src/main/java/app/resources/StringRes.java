package app.resources;

import com.zalravik.extratvbox.R;

// String resource ids used by the screens.
public abstract class StringRes {
    public static final int currentScreenType = R.string.currentScreenType;
    public static final int screenTypeSaved = R.string.screenTypeSaved;
    public static final int screenTypeHelp = R.string.screenTypeHelp;
    public static final int please_wait = R.string.please_wait;
    public static final int no_results_found = R.string.no_results_found;
    public static final int no_favourites = R.string.no_favourites;
}
