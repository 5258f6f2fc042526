/*
 * Shares one list of favourite channel ids through getInstance. It starts empty rather than null,
 * and setFavIdsList replaces the whole list.
 */
package com.zalravik.extratvbox.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The live channel ids the Stalker portal keeps as favourites.
 */
public class StalkerLiveFavIdsSingleton {
    private static final StalkerLiveFavIdsSingleton instance = new StalkerLiveFavIdsSingleton();

    /**
     * The elements are Integers, so remove(Integer.valueOf(5)) removes the id 5, while remove(5)
     * with an int removes whatever sits at index 5.
     */
    private List<Integer> favIdsList = new ArrayList<>();

    public static StalkerLiveFavIdsSingleton getInstance() {
        return instance;
    }

    public List<Integer> getFavIdsList() { return favIdsList; }
    public void setFavIdsList(List<Integer> favIdsList) { this.favIdsList = favIdsList; }
}
