package com.zalravik.extratvbox.model;

/**
 * What a favourites change publishes: the type changed (0 movie, 1 live or radio, 2 series) and
 * whether a user change caused it rather than a load.
 */
public class LiveDataModel {
    /**
     * Defaults to 0, which reads as movie, so set it before publishing a change of any other type.
     */
    private int type;
    private boolean updateForChange;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public boolean isUpdateForChange() { return updateForChange; }
    public void setUpdateForChange(boolean updateForChange) { this.updateForChange = updateForChange; }
}
