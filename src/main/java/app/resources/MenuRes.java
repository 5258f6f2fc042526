package app.resources;

import com.zalravik.extratvbox.R;

// Menu resource ids used by the screens.
public abstract class MenuRes {
    public static final int favourite_menu = R.menu.favourite_menu;
}
