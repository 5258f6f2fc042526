/*
 * One process-wide holder of two episode lists, shared through getInstance. Both lists are null
 * until their setter runs. Each list is kept as the reference passed in, so later changes the
 * caller makes to that list show here too.
 */
package com.zalravik.extratvbox.model;

import com.zalravik.extratvbox.model.callback.GetEpisdoeDetailsCallback;

import java.util.List;

/**
 * The episodes of the series being played, and those of its current season.
 */
public class EpisodesUsingSinglton {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final EpisodesUsingSinglton instance = new EpisodesUsingSinglton();

    private List<GetEpisdoeDetailsCallback> episodeList;
    private List<GetEpisdoeDetailsCallback> currentSeasonEpisodeList;

    public static EpisodesUsingSinglton getInstance() {
        return instance;
    }

    public List<GetEpisdoeDetailsCallback> getEpisodeList() { return episodeList; }
    public void setEpisodeList(List<GetEpisdoeDetailsCallback> episodeList) { this.episodeList = episodeList; }
    public List<GetEpisdoeDetailsCallback> getCurrentSeasonEpisodeList() { return currentSeasonEpisodeList; }
    public void setCurrentSeasonEpisodeList(List<GetEpisdoeDetailsCallback> list) { this.currentSeasonEpisodeList = list; }
}
