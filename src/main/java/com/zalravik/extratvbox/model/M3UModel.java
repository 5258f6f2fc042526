/*
 * Holds one parsed playlist entry until it is stored. Unlike the stored row types, num is a
 * nullable Integer, and moveTo has no counterpart among LiveStreamsDBModel's fields. Only some
 * fields have setters, so an entry is filled through those setters alone.
 */
package com.zalravik.extratvbox.model;

/**
 * One entry of an M3U playlist as parsed, before it is stored.
 */
public class M3UModel {
    /**
     * An Integer, not an int, so an entry without a number stays null. Unboxing it into an int, as
     * in int n = getNum(), then throws NullPointerException.
     */
    private Integer num;
    private String name;
    private String streamType;
    private String streamId;
    private String streamIcon;
    private String epgChannelId;
    private String categoryId;
    private String categoryName;
    private String live;
    private String url;
    private String moveTo;

    public Integer getNum() { return num; }
    /**
     * Passing an int here autoboxes it. Passing null clears the number back to the unset state.
     */
    public void setNum(Integer num) { this.num = num; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getStreamType() { return streamType; }
    public String getStreamId() { return streamId; }
    public String getStreamIcon() { return streamIcon; }
    public void setStreamIcon(String streamIcon) { this.streamIcon = streamIcon; }
    public String getEpgChannelId() { return epgChannelId; }
    public void setEpgChannelId(String epgChannelId) { this.epgChannelId = epgChannelId; }
    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public String getLive() { return live; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getMoveTo() { return moveTo; }
    public void setMoveTo(String moveTo) { this.moveTo = moveTo; }
}
