/*
 * Carries one stream row as plain text fields. VodAllCategoriesSingleton holds lists of these for
 * the live list, the continue-watching list and the movie, live and radio favourites, and the
 * screens read the same objects from there. Every field, numeric ones included, is a String that
 * starts null, so callers parse numbers themselves and must handle null and non-numeric text.
 */
package com.zalravik.extratvbox.model;

/**
 * A stored channel, movie or series row.
 */
public class LiveStreamsDBModel {
    /**
     * Because num is text, sorting by it compares characters: "10" sorts before "9" unless both
     * are parsed to numbers first.
     */
    private String num;
    private String name;
    private String streamType;
    /**
     * streamId is a String here, while FavouriteDBModel keeps streamID as an int. Matching a row
     * against a favourite therefore needs Integer.parseInt, which throws NumberFormatException on
     * empty or non-numeric text.
     */
    private String streamId;
    private String streamIcon;
    private String epgChannelId;
    private String added;
    private String categoryId;
    private String customSid;
    private String tvArchive;
    private String directSource;
    private String tvArchiveDuration;
    private String typeName;
    private String categoryName;
    private String seriesNo;
    private String live;
    private String contaiinerExtension;
    private String url;
    /**
     * A second, text id kept beside streamId. DatabaseHandler keys favourites by a separate
     * OneStream id only when the app type is onestream_api, and by the int stream id otherwise.
     */
    private String streamIdOneStream;
    /**
     * Set from MyApplication.getTimestampValue, a long of epoch milliseconds, it needs
     * String.valueOf first. Ordering by it needs Long.parseLong, because as strings "999" sorts
     * after "1000".
     */
    private String timestamp;
    private String cmd;

    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getStreamType() { return streamType; }
    public void setStreamType(String streamType) { this.streamType = streamType; }
    public String getStreamId() { return streamId; }
    public void setStreamId(String streamId) { this.streamId = streamId; }
    public String getStreamIcon() { return streamIcon; }
    public void setStreamIcon(String streamIcon) { this.streamIcon = streamIcon; }
    public String getEpgChannelId() { return epgChannelId; }
    public void setEpgChannelId(String epgChannelId) { this.epgChannelId = epgChannelId; }
    public String getAdded() { return added; }
    public void setAdded(String added) { this.added = added; }
    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public String getCustomSid() { return customSid; }
    public void setCustomSid(String customSid) { this.customSid = customSid; }
    public String getTvArchive() { return tvArchive; }
    public void setTvArchive(String tvArchive) { this.tvArchive = tvArchive; }
    public String getDirectSource() { return directSource; }
    public void setDirectSource(String directSource) { this.directSource = directSource; }
    public String getTvArchiveDuration() { return tvArchiveDuration; }
    public void setTvArchiveDuration(String tvArchiveDuration) { this.tvArchiveDuration = tvArchiveDuration; }
    public String getTypeName() { return typeName; }
    public void setTypeName(String typeName) { this.typeName = typeName; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public String getSeriesNo() { return seriesNo; }
    public void setSeriesNo(String seriesNo) { this.seriesNo = seriesNo; }
    public String getLive() { return live; }
    public void setLive(String live) { this.live = live; }
    public String getContaiinerExtension() { return contaiinerExtension; }
    public void setContaiinerExtension(String contaiinerExtension) { this.contaiinerExtension = contaiinerExtension; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getStreamIdOneStream() { return streamIdOneStream; }
    public void setStreamIdOneStream(String streamIdOneStream) { this.streamIdOneStream = streamIdOneStream; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    public String getCmd() { return cmd; }
    public void setCmd(String cmd) { this.cmd = cmd; }
}
