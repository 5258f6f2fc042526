/*
 * Robolectric tests for the screen-type settings page opened from inside the app. The open helper
 * writes the stored type before launch, because the stored type decides both the radio group's
 * orientation and which option starts checked. The page has four actions: save writes the new type
 * to the activity's settings field and shows a toast, the dashboard button starts
 * NewDashboardActivity, cancel finishes the page, and a clock line keeps updating while it is
 * open.
 */
package com.zalravik.extratvbox.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.favourites.AppConstants;
import app.resources.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class ScreenTypeSettingsActivityTest {

    /**
     * The type must be stored before setupActivity, since the page reads it while it is being
     * created.
     */
    private ScreenTypeSettingsActivity open(String storedType) {
        new storage.SessionStore(RuntimeEnvironment.getApplication()).setScreenType(storedType);
        return Robolectric.setupActivity(ScreenTypeSettingsActivity.class);
    }

    private int groupOrientation(ScreenTypeSettingsActivity activity) {
        return ((RadioGroup) activity.findViewById(ResourceIds.screenTypeGroup)).getOrientation();
    }

    @Test
    public void tvLayoutSavesChoiceCancelsAndOpensDashboard() {
        ScreenTypeSettingsActivity activity = open(AppConstants.TV_TYPE);
        // A stored TV type lays the options out horizontally, while a stored mobile type lays them
        // out vertically (see the next test).
        assertEquals(LinearLayout.HORIZONTAL, groupOrientation(activity));
        assertTrue(((RadioButton) activity.findViewById(ResourceIds.tvRadio)).isChecked());

        ((RadioButton) activity.findViewById(ResourceIds.mobileRadio)).setChecked(true);
        activity.findViewById(ResourceIds.saveButton).performClick();
        // Reads the value back through the activity's own settings object, so this checks what
        // save wrote rather than what the radio shows.
        assertEquals(AppConstants.MOBILE_TYPE, activity.settings.getScreenType());
        assertEquals("Screen type saved", ShadowToast.getTextOfLatestToast());

        activity.findViewById(ResourceIds.dashboardButton).performClick();
        assertEquals(NewDashboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Cancel is pressed last because it finishes the activity that the earlier clicks still
        // needed.
        activity.findViewById(ResourceIds.cancelButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void phoneLayoutWhenMobileIsStored() {
        ScreenTypeSettingsActivity activity = open(AppConstants.MOBILE_TYPE);
        assertEquals(LinearLayout.VERTICAL, groupOrientation(activity));
        assertTrue(((RadioButton) activity.findViewById(ResourceIds.mobileRadio)).isChecked());
    }

    @Test
    public void clockLineTicks() throws InterruptedException {
        ScreenTypeSettingsActivity activity = open(AppConstants.MOBILE_TYPE);
        TextView time = activity.findViewById(ResourceIds.timeText);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        String first = time.getText().toString();
        assertTrue(first.matches("\\d\\d:\\d\\d:\\d\\d"));
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(first, time.getText().toString());
    }
}
