package com.zalravik.extratvbox.model;

import com.zalravik.extratvbox.model.callback.SeriesDBModel;

import java.util.ArrayList;

/**
 * The series lists the screens share.
 */
public class SeriesAllCategoriesSingleton {
    private static final SeriesAllCategoriesSingleton instance = new SeriesAllCategoriesSingleton();

    private ArrayList<SeriesDBModel> seriesFavList;

    public static SeriesAllCategoriesSingleton getInstance() {
        return instance;
    }

    public ArrayList<SeriesDBModel> getSeriesFavList() { return seriesFavList; }
    public void setSeriesFavList(ArrayList<SeriesDBModel> seriesFavList) { this.seriesFavList = seriesFavList; }
}
