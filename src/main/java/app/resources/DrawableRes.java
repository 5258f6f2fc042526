/*
 * Gathers R.drawable ids as static constants for the screens. The class is abstract and is never
 * instantiated.
 */
package app.resources;

import com.zalravik.extratvbox.R;

// Drawable resource ids used by the screens.
public abstract class DrawableRes {
    public static final int firstFocused = R.drawable.first_focused;
    public static final int secondFocused = R.drawable.second_focused;
    public static final int continueFocused = R.drawable.continue_focused;
    public static final int defaultFocused = R.drawable.default_focused;
    public static final int radioNormal = R.drawable.radio_normal;
    public static final int continueNormal = R.drawable.continue_normal;
    public static final int channelPlaceholder = R.drawable.channel_placeholder;
    public static final int selectedItemBackground = R.drawable.selected_item_background;
    public static final int itemBackground = R.drawable.item_background;
    /**
     * These two keep their resource names as they are, unlike the camel-case fields above.
     * default_channel_icon and channelPlaceholder point at different drawables.
     */
    public static final int default_channel_icon = R.drawable.default_channel_icon;
    public static final int noposter = R.drawable.noposter;
}
