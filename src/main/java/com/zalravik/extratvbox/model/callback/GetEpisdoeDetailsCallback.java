/*
 * Carries one episode, both as the panel describes it and, in SeriesAllCategoriesSingleton's
 * continue-watching list, with its saved playback position. EpisodesUsingSinglton holds lists of
 * these for a whole series and for its current season. Every field except seasonNumber and
 * episodeNumber is a String, so values such as rating, durationSec and elapsed_time must be parsed
 * before any arithmetic.
 */
package com.zalravik.extratvbox.model.callback;

/**
 * An episode of a series: as the panel describes it, and, in the continue-watching list, how far
 * playback got (elapsed_time in milliseconds, durationSec in seconds).
 */
public class GetEpisdoeDetailsCallback {
    private String id;
    /**
     * A boxed Integer, so getSeasonNumber returns null until setSeasonNumber runs, and unboxing
     * that null into an int throws NullPointerException. The setter takes only an int, so it
     * cannot reset the field to null.
     */
    private Integer seasonNumber;
    /**
     * A primitive, so an episode that was never given a number reads as 0 rather than null.
     */
    private int episodeNumber;
    private String image;
    private String title;
    private String directSource;
    private String added;
    private String customSid;
    private String containerExtension;
    private String categoryId;
    private String movieImage;
    private String rating;
    private String duration;
    private String durationSec;
    private String desc;
    /**
     * seriesId is text, while SeriesDBModel keeps an int seriesID that defaults to -1. Matching an
     * episode to a series row therefore means parsing one side, and a row never given an id still
     * reads -1.
     */
    private String seriesId;
    private String mainSeriesImg;
    private String seriesNum;
    private String seriesName;
    /**
     * The units differ from durationSec. For example, with elapsed_time "90000" and durationSec
     * "1800", playback reached 90000 / 1000 = 90 s, which is 5% of the episode, so divide by 1000
     * before comparing.
     */
    private String elapsed_time;
    private String links;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public Integer getSeasonNumber() { return seasonNumber; }
    public void setSeasonNumber(int seasonNumber) { this.seasonNumber = seasonNumber; }
    public int getEpisodeNumber() { return episodeNumber; }
    public void setEpisodeNumber(int episodeNumber) { this.episodeNumber = episodeNumber; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDirectSource() { return directSource; }
    public void setDirectSource(String directSource) { this.directSource = directSource; }
    public String getAdded() { return added; }
    public void setAdded(String added) { this.added = added; }
    public String getCustomSid() { return customSid; }
    public void setCustomSid(String customSid) { this.customSid = customSid; }
    public String getContainerExtension() { return containerExtension; }
    public void setContainerExtension(String containerExtension) { this.containerExtension = containerExtension; }
    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public String getMovieImage() { return movieImage; }
    public void setMovieImage(String movieImage) { this.movieImage = movieImage; }
    public String getRating() { return rating; }
    public void setRating(String rating) { this.rating = rating; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public String getDurationSec() { return durationSec; }
    public void setDurationSec(String durationSec) { this.durationSec = durationSec; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getSeriesId() { return seriesId; }
    public void setSeriesId(String seriesId) { this.seriesId = seriesId; }
    public String getMainSeriesImg() { return mainSeriesImg; }
    public void setMainSeriesImg(String mainSeriesImg) { this.mainSeriesImg = mainSeriesImg; }
    public String getSeriesNum() { return seriesNum; }
    public void setSeriesNum(String seriesNum) { this.seriesNum = seriesNum; }
    public String getSeriesName() { return seriesName; }
    public void setSeriesName(String seriesName) { this.seriesName = seriesName; }
    public String getElapsed_time() { return elapsed_time; }
    public void setElapsed_time(String elapsed_time) { this.elapsed_time = elapsed_time; }
    public String getLinks() { return links; }
    public void setLinks(String links) { this.links = links; }
}
