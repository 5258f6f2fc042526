package com.zalravik.extratvbox.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import base.BaseActivity;

/**
 * Hands the stream in the "url" extra to the player app named by the "packagename" extra.
 */
public class PlayExternalPlayerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "url" extra makes Uri.parse throw NullPointerException.
        Intent play = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("url")));
        // Only this app may answer. If it is not installed, startActivity throws
        // ActivityNotFoundException.
        play.setPackage(getIntent().getStringExtra("packagename"));
        startActivity(play);
        finish();
    }
}
