package resources;

import com.zalravik.extratvbox.R;

// Colour resource ids used by the screens.
public abstract class ColorRes {
    /**
     * These are fixed aliases for the R colour ids, so screens use these names.
     */
    public static final int statusBar = R.color.statusBar;
    public static final int textFocused = R.color.textFocused;
    public static final int textNormal = R.color.textNormal;
}
