package com.zalravik.extratvbox.model.callback;

import java.util.List;

/**
 * The Stalker portal's answer to get_fav_ids: js holds the ids of its favourite channels.
 */
public class StalkerLiveFavIdsCallback {
    private List<Integer> js;

    public List<Integer> getJs() {
        return js;
    }
}
