/*
 * Gathers R.layout ids as static constants for the screens. The class is abstract and holds
 * nothing else.
 */
package app.resources;

import com.zalravik.extratvbox.R;

// Layout resource ids used by the screens.
public abstract class LayoutRes {
    public static final int activityScreenType = R.layout.activity_screen_type;
    public static final int activityScreenTypeSettings = R.layout.activity_screen_type_settings;
    /**
     * Each Tv-suffixed constant is a different layout from its plain partner. Nothing here chooses
     * between them; the caller must.
     */
    public static final int activityScreenTypeSettingsTv = R.layout.activity_screen_type_settings_tv;
    public static final int searchItem = R.layout.search_item;
    public static final int searchItemTv = R.layout.search_item_tv;
    public static final int activitySearch = R.layout.activity_search;
    public static final int adapter_live_streams = R.layout.adapter_live_streams;
    public static final int activityAllData = R.layout.activity_all_data;
    public static final int layout_series_item = R.layout.layout_series_item;
    public static final int layout_continue_watching_item = R.layout.layout_continue_watching_item;
}
