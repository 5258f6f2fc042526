package app.resources;

import com.zalravik.extratvbox.R;

// Menu resource ids used by the screens.
public abstract class MenuRes {
    /**
     * favourite_menu and menu_favourite hold the same menu id.
     */
    public static final int favourite_menu = R.menu.favourite_menu;
    public static final int menu_favourite = R.menu.favourite_menu;
    public static final int menu_players = R.menu.menu_players;
}
