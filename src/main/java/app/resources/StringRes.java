package app.resources;

import com.zalravik.extratvbox.R;

// String resource ids used by the screens.
public abstract class StringRes {
    public static final int currentScreenType = R.string.currentScreenType;
    public static final int screenTypeSaved = R.string.screenTypeSaved;
    public static final int screenTypeHelp = R.string.screenTypeHelp;
}
