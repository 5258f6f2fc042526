package com.zalravik.extratvbox.view.activity;

import base.BaseActivity;

/**
 * A destination of the screens in this part of the app; it only needs to open.
 */
public class LoginActivity extends BaseActivity {
}
