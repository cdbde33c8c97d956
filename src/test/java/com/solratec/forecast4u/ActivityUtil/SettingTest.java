/*
 * Robolectric tests for the Setting screen. AddLocationTest.CityGeocoder is shadowed in, so a
 * picked place resolves to Lahore at 31.588, 74.3101. Tests check the saved place, label, theme
 * flag and share and about actions through MyApplication's stored values. Choosing or clearing a
 * place and toggling the theme must each start MainActivity and finish Setting. Opening About must
 * leave Setting open.
 */
package com.solratec.forecast4u.ActivityUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.solratec.forecast4u.ConstantUtil.Constant;
import com.solratec.forecast4u.MainActivity;
import com.solratec.forecast4u.MyApplication;
import com.solratec.forecast4u.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddLocationTest.CityGeocoder.class)
public class SettingTest {

    private static Setting open() {
        return Robolectric.buildActivity(Setting.class).setup().get();
    }

    private static String label(Setting activity) {
        return ((TextView) activity.findViewById(R.id.location_selector_Text)).getText().toString();
    }

    /** The screen has opened MainActivity anew and closed itself. */
    private static void assertRestartsMain(Setting activity) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the next launch
        // only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedDefaultPlaceIsSavedShownAndRestartsMain() {
        Setting activity = open();
        assertEquals(Constant.Tags.locationSelector_unselected, label(activity));

        // Drives the place picker through AddLocationTest's helper with an OK result on the select
        // button.
        AddLocationTest.pick(activity, R.id.select_Button, Activity.RESULT_OK);
        assertEquals("Lahore", MyApplication.getInstance().gettingSavedLocation());
        assertEquals(31.588, MyApplication.getInstance().gettingLatitude(), 1e-9);
        assertEquals(74.3101, MyApplication.getInstance().gettingLongitude(), 1e-9);
        assertEquals(Constant.Tags.locationSelector_selected + " Lahore", label(activity));
        assertRestartsMain(activity);
    }

    @Test
    public void clearingTheDefaultPlaceRestoresAutoDetection() {
        // Saved before the screen opens, so the label is built from it on create.
        MyApplication.getInstance().savingSelectedLocation("Berlin");
        Setting activity = open();
        assertEquals(Constant.Tags.locationSelector_selected + " Berlin", label(activity));

        activity.findViewById(R.id.delete_btn).performClick();
        assertNull(MyApplication.getInstance().gettingSavedLocation());
        // After deletion the label shows this literal message rather than the selected form.
        assertEquals("Select your Default Location , it's disable auto detecting location", label(activity));
        assertRestartsMain(activity);
    }

    @Test
    public void themeSwitchShowsAndSavesTheFlagAndRestartsMain() {
        Setting activity = open();
        Switch themeSwitch = activity.findViewById(R.id.theme_switch);
        assertTrue(themeSwitch.isChecked());
        // Opening the screen alone launches nothing; only the switch click does.
        assertNull(shadowOf(activity).getNextStartedActivity());

        themeSwitch.performClick();
        // One click turns the checked switch off and saves the second-theme flag as false.
        assertFalse(MyApplication.getInstance().gettingSecondTheme());
        assertRestartsMain(activity);
    }

    @Test
    public void shareOpensAChooserAndAboutOpensAboutUs() {
        Setting activity = open();
        activity.findViewById(R.id.share_Button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text includes the app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));

        activity.findViewById(R.id.about_Layout).performClick();
        assertEquals(AboutUs.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Unlike the place and theme actions, About leaves Setting running.
        assertFalse(activity.isFinishing());
    }
}
