package com.zalravik.extratvbox.view.activity;

import base.BaseActivity;

/**
 * The detail screen of a series, opened with its "series_*" extras; it only needs to open.
 */
public class SeriesDetailActivity extends BaseActivity {
}
