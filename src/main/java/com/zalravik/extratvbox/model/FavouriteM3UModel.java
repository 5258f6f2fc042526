/*
 * Carries one M3U favourite. It is identified by its URL rather than a numeric stream id, and also
 * holds the user, display name, category and timestamp.
 */
package com.zalravik.extratvbox.model;

/**
 * A favourite of an M3U row, kept by its URL.
 */
public class FavouriteM3UModel {
    private String url;
    private int userID;
    private String name;
    private String categoryID;
    /**
     * Stored as text, while MyApplication.getTimestampValue yields a long of epoch milliseconds,
     * which must be turned into a String before it is set here.
     */
    private String timestamp;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getUserID() { return userID; }
    public void setUserID(int userID) { this.userID = userID; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCategoryID() { return categoryID; }
    public void setCategoryID(String categoryID) { this.categoryID = categoryID; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
}
