package com.zalravik.extratvbox.miscelleneious.chromecastfeature;

import base.BaseActivity;

/**
 * The controls of what the Cast receiver plays; it only needs to open.
 */
public class ExpandedControlsActivity extends BaseActivity {
}
