/*
 * Holds the latest favourites change for observers. updateData replaces it, and each observer of
 * getData then receives that LiveDataModel.
 */
package com.zalravik.extratvbox.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Publishes favourites changes to the screens that observe them.
 */
public class DataBaseViewModel extends ViewModel {
    private final MutableLiveData<LiveDataModel> data = new MutableLiveData<>();

    public LiveData<LiveDataModel> getData() {
        return data;
    }

    public void updateData(LiveDataModel model) {
        // setValue must run on the main thread. An observer that is inactive at the time later
        // gets only the newest model, not every update in between.
        data.setValue(model);
    }
}
