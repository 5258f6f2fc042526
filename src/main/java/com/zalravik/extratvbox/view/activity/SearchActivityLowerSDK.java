package com.zalravik.extratvbox.view.activity;

/**
 * The search screen as started on SDKs before Android M.
 */
public class SearchActivityLowerSDK extends SearchActivity {
}
