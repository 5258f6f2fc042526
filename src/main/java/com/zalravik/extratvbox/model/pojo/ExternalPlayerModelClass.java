package com.zalravik.extratvbox.model.pojo;

/**
 * A video player app the user added, by name and package.
 */
public class ExternalPlayerModelClass {
    /**
     * This comes from the AUTOINCREMENT id of external_players, and is 0 on a new instance until
     * set.
     */
    private int id;
    private String appname;
    private String packagename;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getAppname() { return appname; }
    public void setAppname(String appname) { this.appname = appname; }
    public String getPackagename() { return packagename; }
    public void setPackagename(String packagename) { this.packagename = packagename; }
}
