package app.favourites;

import java.util.ArrayList;

/**
 * Hears the favourites of M3U rows, read by URL key, from the synced store.
 */
public interface M3uFavouritesCallback {
    /**
     * Takes a raw list, as FavouritesCallback does, so each element needs a cast.
     */
    void onSuccess(ArrayList data);

    void onError(Exception e);
}
