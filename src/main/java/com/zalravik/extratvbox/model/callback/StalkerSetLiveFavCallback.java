package com.zalravik.extratvbox.model.callback;

/**
 * The Stalker portal's answer to a favourite change: js is true when the portal took it.
 */
public class StalkerSetLiveFavCallback {
    private Boolean js;

    public Boolean getJs() {
        return js;
    }
}
