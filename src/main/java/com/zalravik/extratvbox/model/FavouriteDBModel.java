/*
 * Carries one favourite row between the favourites table and its callers. DatabaseHandler fills
 * every field except timestamp from a query, and writes the same six fields plus a type back on
 * insert.
 */
package com.zalravik.extratvbox.model;

/**
 * A favourite kept by stream id.
 */
public class FavouriteDBModel {
    private String categoryID;
    /**
     * Used as the lookup key for every app type except onestream_api. An unset value reads 0.
     */
    private int streamID;
    /**
     * The lookup key when the current app type is onestream_api. A null value is matched as an
     * empty string.
     */
    private String streamIDOneStream;
    private String name;
    private String num;
    private int userID;
    private String timestamp;

    public String getCategoryID() { return categoryID; }
    public void setCategoryID(String categoryID) { this.categoryID = categoryID; }
    public int getStreamID() { return streamID; }
    public void setStreamID(int streamID) { this.streamID = streamID; }
    public String getStreamIDOneStream() { return streamIDOneStream; }
    public void setStreamIDOneStream(String streamIDOneStream) { this.streamIDOneStream = streamIDOneStream; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
    public int getUserID() { return userID; }
    public void setUserID(int userID) { this.userID = userID; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
}
