/*
 * Carries one search-result row: the number, name, stream id, logo, playable URL and category of a
 * live channel, which SearchActivity copies from a stored stream. It holds no logic, and
 * SearchActivity leaves channel unset.
 */
package com.zalravik.extratvbox.model.pojo;

/**
 * A programme row of the search results: the channel it is on and that channel's stream.
 */
public class XMLTVProgrammePojo {
    private String liveNum;
    private String liveName;
    /**
     * For the onestream_api app type this is the OneStream stream id, and for other types the
     * stream id. selectChannel compares against it for every app type but m3u.
     */
    private String liveStreamID;
    private String channel;
    private String liveLogo;
    /**
     * Already resolved for playing. For the m3u app type it is also the key selectChannel matches
     * on.
     */
    private String url;
    private String liveCategoryId;

    public String getLiveNum() { return liveNum; }
    public void setLiveNum(String liveNum) { this.liveNum = liveNum; }
    public String getLiveName() { return liveName; }
    public void setLiveName(String liveName) { this.liveName = liveName; }
    public String getLiveStreamID() { return liveStreamID; }
    public void setLiveStreamID(String liveStreamID) { this.liveStreamID = liveStreamID; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getLiveLogo() { return liveLogo; }
    public void setLiveLogo(String liveLogo) { this.liveLogo = liveLogo; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getLiveCategoryId() { return liveCategoryId; }
    public void setLiveCategoryId(String liveCategoryId) { this.liveCategoryId = liveCategoryId; }
}
