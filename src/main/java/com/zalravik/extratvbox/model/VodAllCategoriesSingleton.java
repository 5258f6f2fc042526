/*
 * Shares channel and movie lists through getInstance and hands out the stored lists themselves, so
 * a change made by one screen shows in all. liveList and continueWatchingList start empty, and the
 * three favourite lists are null until set. continueWatchingList has no setter, so it only changes
 * in place.
 */
package com.zalravik.extratvbox.model;

import java.util.ArrayList;

/**
 * The channel and movie lists the screens share.
 */
public class VodAllCategoriesSingleton {
    private static final VodAllCategoriesSingleton instance = new VodAllCategoriesSingleton();

    private ArrayList<LiveStreamsDBModel> liveList = new ArrayList<>();
    private ArrayList<LiveStreamsDBModel> continueWatchingList = new ArrayList<>();
    /**
     * The favourite-list getters can return null before their setters run, so readers must check
     * for null before iterating.
     */
    private ArrayList<LiveStreamsDBModel> vodFavList;
    private ArrayList<LiveStreamsDBModel> liveFavList;
    private ArrayList<LiveStreamsDBModel> radioFavList;

    public static VodAllCategoriesSingleton getInstance() {
        return instance;
    }

    public ArrayList<LiveStreamsDBModel> getVodFavList() { return vodFavList; }
    public void setVodFavList(ArrayList<LiveStreamsDBModel> vodFavList) { this.vodFavList = vodFavList; }
    public ArrayList<LiveStreamsDBModel> getLiveFavList() { return liveFavList; }
    public void setLiveFavList(ArrayList<LiveStreamsDBModel> liveFavList) { this.liveFavList = liveFavList; }
    public ArrayList<LiveStreamsDBModel> getRadioFavList() { return radioFavList; }
    public void setRadioFavList(ArrayList<LiveStreamsDBModel> radioFavList) { this.radioFavList = radioFavList; }
    public ArrayList<LiveStreamsDBModel> getLiveList() { return liveList; }
    public void setLiveList(ArrayList<LiveStreamsDBModel> liveList) { this.liveList = liveList; }
    public ArrayList<LiveStreamsDBModel> getContinueWatchingList() { return continueWatchingList; }
}
