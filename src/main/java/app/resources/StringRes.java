/*
 * Collects R.string ids. Their texts are read with Context.getString, as PlayerUtils does for
 * screenTypeHelp and please_wait.
 */
package app.resources;

import com.zalravik.extratvbox.R;

// String resource ids used by the screens.
public abstract class StringRes {
    public static final int currentScreenType = R.string.currentScreenType;
    public static final int screenTypeSaved = R.string.screenTypeSaved;
    /**
     * PlayerUtils.onHelpRequested shows this text as a long toast.
     */
    public static final int screenTypeHelp = R.string.screenTypeHelp;
    /**
     * PlayerUtils.showProgressDialog uses this as the message of its non-cancelable dialog.
     */
    public static final int please_wait = R.string.please_wait;
    public static final int no_results_found = R.string.no_results_found;
    public static final int no_favourites = R.string.no_favourites;
    public static final int no_record_found = R.string.no_record_found;
    public static final int season = R.string.season;
    public static final int default_player = R.string.default_player;
    public static final int play_with = R.string.play_with;
}
