package app.favourites;

import java.util.ArrayList;

/**
 * Hears the favourites read by stream id from the synced store.
 */
public interface FavouritesCallback {
    /**
     * Takes a raw ArrayList, so each element needs a cast.
     */
    void onSuccess(ArrayList data);

    void onError(Exception e);
}
