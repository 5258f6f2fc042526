package app.favourites;

/**
 * Values and flags shared by the screens.
 */
public class AppConstants {
    public static final String MOBILE_TYPE = "mobile";
    public static final String TV_TYPE = "tv";

    /** Set once the user has logged in; with either flag set the first-run screen routes on. */
    public static boolean loggedIn = false;
    /**
     * Plain statics: both flags are false again whenever the process restarts, since nothing here
     * stores them.
     */
    public static boolean sessionActive = false;

    /** Favourites come from the synced store (and its lists) rather than the local database. */
    public static boolean FAVOURITES_SYNC_ENABLED = false;

    /** A row position that the next bind of that row gives focus to, while hasPendingFocus is set. */
    public static int pendingFocusPosition = 0;
    /**
     * Process-wide, so a pending focus set by one screen is seen by whichever row binds next.
     */
    public static boolean hasPendingFocus = false;

    /** The row a screen returns focus to, once, when restoreFocus is set. */
    public static int selectedItemPosition = 0;
    public static boolean restoreFocus = false;
    /** The favourite state (1 or 0) the series detail screen leaves for the row it came from. */
    public static int favouriteStatus = 0;
}
