/*
 * Settings screen for changing the stored screen type, with a clock and status line that update
 * each second. onCreate inflates the TV or regular layout according to the stored type and binds
 * views and listeners. It then checks the radio for the stored type, filling an empty type from
 * the screen-size class. Save stores the type named by the checked radio's tag and shows a toast,
 * while cancel and back close the screen. A background ClockTask posts refreshClock to the UI
 * thread. onPause interrupts that thread, and onCreate or onResume start a new one when none is
 * alive.
 */
package com.zalravik.extratvbox.view.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.favourites.AppConstants;
import app.favourites.PlayerUtils;
import app.resources.AnimationRes;
import resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.LayoutRes;
import app.resources.ResourceIds;
import app.resources.StringRes;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

import java.util.Calendar;

public class ScreenTypeSettingsActivity extends BaseActivity implements View.OnClickListener {
    public Thread clockThread = null;
    public Button confirmButton, cancelButton;
    public TextView timeView, statusView;
    public ImageView helpButton;
    public Context context;
    public RadioButton mobileButton, tvButton;
    public RadioGroup typeGroup;
    public storage.SessionStore settings;

    /**
     * setStatusBarColor takes effect only when the window draws system bar backgrounds and
     * translucent status is cleared, so those flags are changed before the color is set.
     */
    private void configureStatusBar() {
        final Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, ColorRes.statusBar));
    }

    /**
     * The save button takes initial focus, and requestFocusFromTouch gives it focus in touch mode
     * as well. Null checks let a layout leave out any of these views.
     */
    private void bindFocusListeners() {
        if (confirmButton != null){
            confirmButton.setOnFocusChangeListener(new FocusScaleListener(confirmButton));
            confirmButton.requestFocus();
            confirmButton.requestFocusFromTouch();
        }

        if (cancelButton != null) cancelButton.setOnFocusChangeListener(new FocusScaleListener(cancelButton));
        if (mobileButton != null) mobileButton.setOnFocusChangeListener(new FocusScaleListener(mobileButton));
        if (tvButton != null) tvButton.setOnFocusChangeListener(new FocusScaleListener(tvButton));
    }

    /**
     * Must run right after setContentView, because every later step reads these fields. The
     * dashboard button gets its listener without a null check, so both layouts must contain it.
     */
    private void bindViews() {
        confirmButton = findViewById(ResourceIds.saveButton);
        cancelButton = findViewById(ResourceIds.cancelButton);
        timeView = findViewById(ResourceIds.timeText);
        statusView = findViewById(ResourceIds.statusText);
        helpButton = findViewById(ResourceIds.helpIcon);
        findViewById(ResourceIds.dashboardButton).setOnClickListener(this);

        typeGroup = findViewById(ResourceIds.screenTypeGroup);
        mobileButton = findViewById(ResourceIds.mobileRadio);
        tvButton = findViewById(ResourceIds.tvRadio);
    }

    /**
     * Uses the same default rule as the first-launch screen: an empty type becomes TV only for the
     * LARGE size class, otherwise mobile. The layout was chosen before this runs. So with an empty
     * type on a large screen, the regular layout shows with the TV radio checked.
     */
    private void selectCurrentType() {
        if (settings.getScreenType().equals("")){
            int screenLayout = context.getResources().getConfiguration().screenLayout;
            if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                settings.setScreenType(AppConstants.TV_TYPE);
            } else {
                settings.setScreenType(AppConstants.MOBILE_TYPE);
            }
        }

        String scType = settings.getScreenType();
        if (scType.equals(AppConstants.MOBILE_TYPE)){
            mobileButton.setChecked(true);
        } else if (scType.equals(AppConstants.TV_TYPE)){
            tvButton.setChecked(true);
        }
    }

    /**
     * Both buttons must exist in the inflated layout, since neither is null-checked here.
     */
    public void setupButtons() {
        confirmButton.setOnClickListener((View v) -> {
            // Save matches the tags "Mobile" and "TV", and any other tag leaves the stored type as
            // it was while the toast still shows. With no radio checked, findViewById(-1) gives
            // null and reading its tag throws.
            RadioButton checkedButton = findViewById(typeGroup.getCheckedRadioButtonId());
            if (checkedButton.getTag().toString().equals("Mobile")) {
                settings.setScreenType(AppConstants.MOBILE_TYPE);
            } else if (checkedButton.getTag().toString().equals("TV")) {
                settings.setScreenType(AppConstants.TV_TYPE);
            }
            Toast.makeText(ScreenTypeSettingsActivity.this, getResources().getString(StringRes.screenTypeSaved), Toast.LENGTH_SHORT).show();
            return;
        });

        cancelButton.setOnClickListener((View v) -> {
            finish();
        });
    }

    /**
     * Called from the clock thread, so the view updates are posted to the UI thread, the only
     * thread allowed to touch views. The raw Date string is passed through PlayerUtils.formatTime,
     * and any exception skips that tick.
     */
    public void refreshClock() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String currentTime = Calendar.getInstance().getTime().toString();
                    String statusText = PlayerUtils.getStatusText(context);
                    String formattedTime = PlayerUtils.formatTime(currentTime);
                    if (statusView != null) statusView.setText(statusText);
                    if (timeView != null) timeView.setText(formattedTime);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Requests immersive-sticky fullscreen with both system bars hidden. Any exception is
     * swallowed and the bars stay as they were.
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
    public void onBackPressed() {
        // super finishes the activity, and the override that follows sets the closing transition.
        super.onBackPressed();
        overridePendingTransition(AnimationRes.enterAnim, AnimationRes.exitAnim);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case ResourceIds.dashboardButton:
                // The dashboard starts without finishing this screen, so back from the dashboard
                // returns here.
                Intent mainActivity = new Intent(this, NewDashboardActivity.class);
                startActivity(mainActivity);
                overridePendingTransition(AnimationRes.enterAnim, AnimationRes.exitAnim);
                break;
        }
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle icicle) {
        context = this;
        super.onCreate(icicle);
        hideSystemUi();

        // The store must exist before setContentView, because the stored type picks the layout.
        // Any value other than the TV constant, empty included, gives the regular layout.
        settings = new storage.SessionStore(context);

        String screenType = settings.getScreenType();
        if (screenType.equals(AppConstants.TV_TYPE)){
            setContentView(LayoutRes.activityScreenTypeSettingsTv);
        } else {
            setContentView(LayoutRes.activityScreenTypeSettings);
        }

        // bindViews must come first, because the focus, button and status bar steps all read the
        // fields it fills.
        bindViews();
        bindFocusListeners();
        setupButtons();
        configureStatusBar();

        final Toolbar toolbar = findViewById(ResourceIds.toolbar);
        setSupportActionBar(toolbar);

        // FLAG_FULLSCREEN hides the status bar at window level, in addition to the immersive flags
        // set earlier.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        selectCurrentType();

        // On a fresh create the field is null, so a clock thread always starts here. The onResume
        // that follows finds that thread alive and starts no second one.
        if (clockThread == null || !clockThread.isAlive()) {
            clockThread = new Thread(new ClockTask());
            clockThread.start();
        }

        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { PlayerUtils.onHelpRequested(context); }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The interrupt ends ClockTask's loop, so the clock stops updating while the screen is
            // paused.
            if (clockThread != null && clockThread.isAlive()) {
                clockThread.interrupt();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a new clock thread once the one interrupted in onPause is no longer alive.
        if (clockThread == null || !clockThread.isAlive()) {
            clockThread = new Thread(new ClockTask());
            clockThread.start();
        }
        PlayerUtils.applyWindowFlags(context);
        PlayerUtils.applyScreenOptions(context);
    }

    /**
     * Gives focused views a small grow animation and a background chosen by tag.
     */
    public class FocusScaleListener implements View.OnFocusChangeListener {
        public final View view;

        public FocusScaleListener(View view) {
            this.view = view;
        }

        /**
         * Animates from the view's current scaleX to s over 150 ms. animateScaleY uses its own
         * animator with the same timing, so the two run side by side.
         */
        public final void animateScaleX(float s) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", s);
            scaleX.setDuration(150);
            scaleX.start();
        }

        public final void animateScaleY(float s) {
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", s);
            scaleY.setDuration(150);
            scaleY.start();
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus){
                // Inside this branch hasFocus is true, so s is 1.05 and views tagged "1" or "2"
                // grow by 5 percent.
                float s = (hasFocus)? 1.05f : 1.0f;
                if (view != null && view.getTag() != null && view.getTag().equals("1")) {
                    animateScaleX(s);
                    animateScaleY(s);
                    view.setBackgroundResource(DrawableRes.firstFocused);
                } else if (view != null && view.getTag() != null && view.getTag().equals("2")) {
                    animateScaleX(s);
                    animateScaleY(s);
                    view.setBackgroundResource(DrawableRes.secondFocused);
                } else if (view != null && view.getTag() != null){
                    view.setBackground(getResources().getDrawable(DrawableRes.defaultFocused));
                }
            } else if (!hasFocus){
                // Here hasFocus is false, so s is 1.00 and every view scales back to normal size
                // whatever its tag. Only tags "1" and "2" also reset their background.
                float s = (hasFocus)? 1.09f : 1.00f;
                animateScaleX(s);
                animateScaleY(s);
                if (view != null && view.getTag() != null && view.getTag().equals("1")) {
                    view.setBackgroundResource(DrawableRes.radioNormal);
                } else if (view != null && view.getTag() != null && view.getTag().equals("2")) {
                    view.setBackgroundResource(DrawableRes.radioNormal);
                }
            }
        }
    }

    /**
     * Loops until its thread is interrupted, refreshing the clock and then sleeping one second on
     * each pass.
     */
    public class ClockTask implements Runnable {
        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    refreshClock();
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    // sleep clears the interrupt flag when it throws, so the flag is set again
                    // here for the loop condition to see and stop. Other exceptions are swallowed
                    // and the loop keeps going.
                    Thread.currentThread().interrupt();
                } catch (Exception ignored) {
                }
            }
        }
    }

}
