/*
 * Robolectric tests for the screen-type chooser shown before login. The default choice depends on
 * the configured screen size. Pressing continue saves the chosen type in SessionStore, finishes
 * the screen and starts either LoginActivity or RoutingActivity, depending on two static
 * AppConstants flags. The tests also cover how focus changes a radio button's background and that
 * back is ignored. The flags are shared static state, so they are reset after every test.
 */
package com.zalravik.extratvbox.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.favourites.AppConstants;
import app.resources.DrawableRes;
import app.resources.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class ScreenTypeActivityTest {

    /**
     * Both flags are static, so a value set in one test would otherwise change the routing seen by
     * every later test.
     */
    @After
    public void resetFlags() {
        AppConstants.loggedIn = false;
        AppConstants.sessionActive = false;
    }

    /**
     * Builds a fresh activity on each call, so one test can call it more than once. It checks that
     * the TV choice was saved and the screen is finishing, then returns the intent that was
     * started next.
     */
    private Intent chooseTvAndContinue() {
        ScreenTypeActivity activity = Robolectric.setupActivity(ScreenTypeActivity.class);
        ((RadioButton) activity.findViewById(ResourceIds.tvRadio)).setChecked(true);
        activity.findViewById(ResourceIds.continueLayout).performClick();
        assertEquals(AppConstants.TV_TYPE, new storage.SessionStore(activity).getScreenType());
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void phoneDefaultsToMobileAndContinueStoresChoiceThenLogsIn() {
        ScreenTypeActivity activity = Robolectric.setupActivity(ScreenTypeActivity.class);
        // Under the default configuration the mobile option starts checked and the summary line
        // names it.
        assertTrue(((RadioButton) activity.findViewById(ResourceIds.mobileRadio)).isChecked());
        assertEquals("Current type: mobile", ((TextView) activity.findViewById(ResourceIds.summaryText)).getText().toString());

        Intent next = chooseTvAndContinue();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenDefaultsToTv() {
        // Under the large qualifier TV is both preselected and already stored, before continue is
        // ever clicked.
        ScreenTypeActivity activity = Robolectric.setupActivity(ScreenTypeActivity.class);
        assertTrue(((RadioButton) activity.findViewById(ResourceIds.tvRadio)).isChecked());
        assertEquals(AppConstants.TV_TYPE, new storage.SessionStore(activity).getScreenType());
    }

    @Test
    public void eitherSessionFlagRoutesPastLogin() {
        // Each flag is tried alone with the other false, so the test shows either one is enough to
        // skip the login screen.
        AppConstants.loggedIn = true;
        assertEquals(RoutingActivity.class.getName(), chooseTvAndContinue().getComponent().getClassName());
        AppConstants.loggedIn = false;
        AppConstants.sessionActive = true;
        assertEquals(RoutingActivity.class.getName(), chooseTvAndContinue().getComponent().getClassName());
    }

    @Test
    public void focusedRadioTakesItsOwnBackgroundAndGivesItBack() {
        ScreenTypeActivity activity = Robolectric.setupActivity(ScreenTypeActivity.class);
        RadioButton tv = activity.findViewById(ResourceIds.tvRadio);
        // Focus on the TV radio swaps its background to the focused drawable, and moving focus to
        // the continue layout restores the normal drawable.
        assertTrue(tv.requestFocus());
        assertEquals(DrawableRes.secondFocused, shadowOf(tv.getBackground()).getCreatedFromResId());
        assertTrue(activity.findViewById(ResourceIds.continueLayout).requestFocus());
        assertEquals(DrawableRes.radioNormal, shadowOf(tv.getBackground()).getCreatedFromResId());
    }

    @Test
    public void backDoesNothing() {
        ScreenTypeActivity activity = Robolectric.setupActivity(ScreenTypeActivity.class);
        // Back is swallowed, so the activity stays open and does not finish.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
