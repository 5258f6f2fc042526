/*
 * Shares series lists between screens through getInstance. The getters hand back the stored lists
 * themselves, so a caller that adds to or clears one changes it for every other screen. seriesList
 * starts empty and can be replaced. continueWatchingList is final, so it only ever changes in
 * place. seriesFavList is null until setSeriesFavList runs.
 */
package com.zalravik.extratvbox.model;

import com.zalravik.extratvbox.model.callback.GetEpisdoeDetailsCallback;
import com.zalravik.extratvbox.model.callback.SeriesDBModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The series lists the screens share. The continue-watching list holds the episodes playback
 * left unfinished.
 */
public class SeriesAllCategoriesSingleton {
    private static final SeriesAllCategoriesSingleton instance = new SeriesAllCategoriesSingleton();

    private ArrayList<SeriesDBModel> seriesList = new ArrayList<>();
    private final List<GetEpisdoeDetailsCallback> continueWatchingList = new ArrayList<>();
    private ArrayList<SeriesDBModel> seriesFavList;

    public static SeriesAllCategoriesSingleton getInstance() {
        return instance;
    }

    public ArrayList<SeriesDBModel> getSeriesFavList() { return seriesFavList; }
    public void setSeriesFavList(ArrayList<SeriesDBModel> seriesFavList) { this.seriesFavList = seriesFavList; }
    public ArrayList<SeriesDBModel> getSeriesList() { return seriesList; }
    public void setSeriesList(ArrayList<SeriesDBModel> seriesList) { this.seriesList = seriesList; }
    public List<GetEpisdoeDetailsCallback> getContinueWatchingList() { return continueWatchingList; }
}
