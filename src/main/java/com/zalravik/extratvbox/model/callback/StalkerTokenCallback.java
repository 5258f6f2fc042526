package com.zalravik.extratvbox.model.callback;

/**
 * A Stalker portal answer that this part of the app only passes along.
 */
public class StalkerTokenCallback {
}
