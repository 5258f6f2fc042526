/*
 * Lets the user choose between the mobile and TV screen types before entering the app, and keeps
 * the choice in a SessionStore. onCreate fills an empty stored type from the device's screen-size
 * class and checks the matching radio. It then wires click and focus listeners on the two radios
 * and the continue layout. Clicking the continue layout stores the type named by the checked
 * radio's tag. It then replaces this screen with the login or routing screen, depending on two
 * static flags in AppConstants.
 */
package com.zalravik.extratvbox.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.favourites.AppConstants;
import app.resources.AnimationRes;
import resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.ResourceIds;
import app.resources.StringRes;
import app.resources.LayoutRes;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

public class ScreenTypeActivity extends BaseActivity implements View.OnClickListener {
    public RadioButton mobileButton, tvButton;
    public Context context;
    public RadioGroup typeGroup;
    public storage.SessionStore settings;
    public LinearLayout typeLayout;

    public TextView titleView;
    public TextView summaryView;

    /**
     * A color set with setStatusBarColor shows only when the window draws system bar backgrounds
     * and translucent status is off, so both flags are changed first.
     */
    private void configureStatusBar() {
        final Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, ColorRes.statusBar));
    }

    /**
     * The activity handles all three clicks itself, and onClick tells them apart by view id.
     */
    private void bindClickListeners() {
        mobileButton.setOnClickListener(this);
        tvButton.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
    }

    /**
     * Requests immersive-sticky fullscreen, with the status and navigation bars hidden and the
     * layout extended beneath them. Any exception is swallowed, which leaves the bars as they
     * were.
     */
    public void hideSystemUi() {
        try {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (Exception e){}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Radio clicks need no work here, because the radio group does the checking and the
            // choice is read only when the continue layout is clicked.
            case ResourceIds.mobileRadio:
            case ResourceIds.tvRadio:

                break;
            case ResourceIds.continueLayout:
                // This reads the group's checked id, not the last button clicked. onCreate checks
                // one button when the stored type matches a known value. If no button is checked,
                // findViewById(-1) gives null and reading its tag throws.
                RadioButton checkedButton = findViewById(typeGroup.getCheckedRadioButtonId());
                // The stored type comes from the button's tag, the one the focus listener reads:
                // "1" is mobile and "2" is TV. Any other tag leaves the stored type unchanged.
                if (checkedButton.getTag().toString().equals("1")) {
                    settings.setScreenType(AppConstants.MOBILE_TYPE);
                } else if (checkedButton.getTag().toString().equals("2")) {
                    settings.setScreenType(AppConstants.TV_TYPE);
                }

                // With neither the logged-in flag nor the session-active flag set, the user goes
                // to login; if either is set, the user goes to routing. Both branches finish this
                // activity, so back never returns here.
                if (!AppConstants.loggedIn && !AppConstants.sessionActive){
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(AnimationRes.enterAnim, AnimationRes.exitAnim);
                    finish();
                } else {
                    Intent intent = new Intent(this, RoutingActivity.class);
                    startActivity(intent);
                    overridePendingTransition(AnimationRes.enterAnim, AnimationRes.exitAnim);
                    finish();
                }

                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive mode is applied again on every focus change, which hides the bars again after
        // focus comes back to the window.
        hideSystemUi();
    }

    @Override
    public void onBackPressed() {
        // Disabling backpress button
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle icicle) {
        // context is assigned before super.onCreate and is later passed to the SessionStore.
        context = this;
        super.onCreate(icicle);
        hideSystemUi();
        setContentView(LayoutRes.activityScreenType);

        typeGroup = findViewById(ResourceIds.screenTypeGroup);
        mobileButton = findViewById(ResourceIds.mobileRadio);
        tvButton = findViewById(ResourceIds.tvRadio);
        titleView = findViewById(ResourceIds.titleText);
        summaryView = findViewById(ResourceIds.summaryText);
        typeLayout = findViewById(ResourceIds.continueLayout);

        settings = new storage.SessionStore(context);

        // An empty stored type gets a default from the screen-size bits. Only the LARGE class
        // gives TV, so XLARGE, NORMAL and SMALL all give mobile.
        if (settings.getScreenType().equals("")){
            int screenLayout = context.getResources().getConfiguration().screenLayout;
            if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                settings.setScreenType(AppConstants.TV_TYPE);
            } else {
                settings.setScreenType(AppConstants.MOBILE_TYPE);
            }
        }

        // A stored type that matches neither constant leaves both radios unchecked.
        String scType = settings.getScreenType();
        if (scType.equals(AppConstants.MOBILE_TYPE)){
            mobileButton.setChecked(true);
        } else if (scType.equals(AppConstants.TV_TYPE)){
            tvButton.setChecked(true);
        }

        try {
            // The string resource takes the stored type as its format argument. If this fails, the
            // summary keeps its layout text.
            String label = getResources().getString(StringRes.currentScreenType, scType);
            summaryView.setText(label);
        } catch (Exception e){
        }

        bindClickListeners();

        // Each listener is bound to a single view, so its stored view and the v it receives are
        // the same view.
        mobileButton.setOnFocusChangeListener(new FocusBackgroundListener(mobileButton));
        tvButton.setOnFocusChangeListener(new FocusBackgroundListener(tvButton));
        typeLayout.setOnFocusChangeListener(new FocusBackgroundListener(typeLayout));

        configureStatusBar();
    }

    /**
     * Swaps backgrounds by the view's tag: "1" and "2" for the radios and "3" for the continue
     * layout, which also recolors the title.
     */
    public class FocusBackgroundListener implements View.OnFocusChangeListener {
        public final View view;

        public FocusBackgroundListener(View view) {
            this.view = view;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On gaining focus, tags "1", "2" and "3" each get their own focused drawable and any
            // other non-null tag gets the default focused drawable. A null tag changes nothing.
            if (hasFocus){
                if (view != null && view.getTag() != null && view.getTag().equals("1")) {
                    view.setBackgroundResource(DrawableRes.firstFocused);
                } else if (view != null && view.getTag() != null && view.getTag().equals("2")) {
                    view.setBackgroundResource(DrawableRes.secondFocused);
                } else if (view != null && view.getTag() != null && view.getTag().equals("3")) {
                    view.setBackgroundResource(DrawableRes.continueFocused);
                    titleView.setTextColor(getResources().getColor(ColorRes.textFocused));
                } else if (view != null && view.getTag() != null){
                    view.setBackground(getResources().getDrawable(DrawableRes.defaultFocused));
                }
            } else if (!hasFocus){
                if (view != null && view.getTag() != null && view.getTag().equals("1")) {
                    view.setBackgroundResource(DrawableRes.radioNormal);
                } else if (view != null && view.getTag() != null && view.getTag().equals("2")) {
                    view.setBackgroundResource(DrawableRes.radioNormal);
                } else if (view != null && view.getTag() != null && view.getTag().equals("3")) {
                    view.setBackgroundResource(DrawableRes.continueNormal);
                    titleView.setTextColor(getResources().getColor(ColorRes.textNormal));
                }
            }
        }
    }

}
