/*
 * Carries one season of a series as the panel describes it. Its seasonNumber is an int, while
 * GetEpisdoeDetailsCallback keeps an Integer seasonNumber, so grouping episodes under a season
 * compares an int with an Integer that may be null.
 */
package com.zalravik.extratvbox.model.callback;

/**
 * A season of a series as the panel describes it.
 */
public class SeasonsDetailCallback {
    private String airDate;
    /**
     * The primitive fields episodeCount, id and seasonNumber read 0 when never set, so a real
     * season 0 and an unset one look the same.
     */
    private int episodeCount;
    private int id;
    private String name;
    private String overview;
    private int seasonNumber;
    private String cover;
    private String coverBig;

    public String getAirDate() { return airDate; }
    public void setAirDate(String airDate) { this.airDate = airDate; }
    public int getEpisodeCount() { return episodeCount; }
    public void setEpisodeCount(int episodeCount) { this.episodeCount = episodeCount; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getOverview() { return overview; }
    public void setOverview(String overview) { this.overview = overview; }
    public int getSeasonNumber() { return seasonNumber; }
    public void setSeasonNumber(int seasonNumber) { this.seasonNumber = seasonNumber; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getCoverBig() { return coverBig; }
    public void setCoverBig(String coverBig) { this.coverBig = coverBig; }
}
