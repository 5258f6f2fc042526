/*
 * Carries one stored series row, including its favourite flag and timestamp.
 * SeriesAllCategoriesSingleton shares lists of these as the full series list and the series
 * favourites. Everything except seriesID and fav is text. The row holds two ids: seriesID, an int
 * that stays -1 until setseriesID runs, and oneStreamseriesID, a separate text id.
 */
package com.zalravik.extratvbox.model.callback;

/**
 * A stored series row. A series without a numeric id has seriesID -1.
 */
public class SeriesDBModel {
    private String num;
    private String name;
    private String streamType;
    /**
     * Starts at -1 rather than the int default of 0, so an object that never got a numeric id can
     * be told apart from one given id 0.
     */
    private int seriesID = -1;
    /**
     * A text id kept beside seriesID. DatabaseHandler keys favourites by a separate OneStream id
     * only when the app type is onestream_api, and by the int id otherwise.
     */
    private String oneStreamseriesID;
    private String cover;
    private String plot;
    private String cast;
    private String director;
    private String genre;
    private String releaseDate;
    private String last_modified;
    private String rating;
    private String categoryId;
    private String youTubeTrailer;
    private String backdrop;
    /**
     * A single String rather than a list, so any per-season detail has to be parsed out of it by
     * the reader.
     */
    private String seasons;
    private String loginType;
    private String url;
    private String cmd;
    /**
     * An int rather than a boolean, and it reads 0 until setFav runs.
     */
    private int fav;
    /**
     * Text like the other models' timestamps. Ordering favourites by it needs Long.parseLong,
     * because as strings "999" sorts after "1000".
     */
    private String timestamp;

    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getStreamType() { return streamType; }
    public void setStreamType(String streamType) { this.streamType = streamType; }
    public int getseriesID() { return seriesID; }
    public void setseriesID(int seriesID) { this.seriesID = seriesID; }
    public String getOneStreamseriesID() { return oneStreamseriesID; }
    public void setOneStreamseriesID(String oneStreamseriesID) { this.oneStreamseriesID = oneStreamseriesID; }
    public String getcover() { return cover; }
    public void setcover(String cover) { this.cover = cover; }
    public String getplot() { return plot; }
    public void setplot(String plot) { this.plot = plot; }
    public String getcast() { return cast; }
    public void setcast(String cast) { this.cast = cast; }
    public String getdirector() { return director; }
    public void setdirector(String director) { this.director = director; }
    public String getgenre() { return genre; }
    public void setgenre(String genre) { this.genre = genre; }
    public String getreleaseDate() { return releaseDate; }
    public void setreleaseDate(String releaseDate) { this.releaseDate = releaseDate; }
    public String getlast_modified() { return last_modified; }
    public void setlast_modified(String last_modified) { this.last_modified = last_modified; }
    public String getrating() { return rating; }
    public void setrating(String rating) { this.rating = rating; }
    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public String getYouTubeTrailer() { return youTubeTrailer; }
    public void setYouTubeTrailer(String youTubeTrailer) { this.youTubeTrailer = youTubeTrailer; }
    public String getBackdrop() { return backdrop; }
    public void setBackdrop(String backdrop) { this.backdrop = backdrop; }
    public String getSeasons() { return seasons; }
    public void setSeasons(String seasons) { this.seasons = seasons; }
    public String getLoginType() { return loginType; }
    public void setLoginType(String loginType) { this.loginType = loginType; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getCmd() { return cmd; }
    public void setCmd(String cmd) { this.cmd = cmd; }
    public int getFav() { return fav; }
    public void setFav(int fav) { this.fav = fav; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
}
