/*
 * Drives MainActivity, the launcher splash, through its permission request and checks where it
 * goes next. answerPermissions builds the activity, advances the main looper one second so the
 * request appears, and replies with the given result. Each test first saves a place and a theme
 * flag in MyApplication, then reads the started intent, the finishing state, the static
 * Constant.Coordinates or the latest toast.
 */
package com.solratec.forecast4u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.solratec.forecast4u.ActivityUtil.DarkSkyTheme;
import com.solratec.forecast4u.ConstantUtil.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Constant.Coordinates is static and the tests assert on it, so it is reset after every test.
     */
    @After
    public void resetCoordinates() {
        AppRun.resetCoordinates();
    }

    /** Runs the splash for its second and answers the permission request as the user does. */
    private MainActivity answerPermissions(int answer) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar2).getVisibility());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // Advancing the main looper clock one second is what makes the request appear; only
        // asked[0] is checked to be fine location, other entries are not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        // Taken off the started-activity queue so the test's next getNextStartedActivity returns
        // the screen MainActivity opens.
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Only a grant is recorded on the application, so the denied path leaves the
            // permission ungranted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        // Request code 1 with two results, both set to the given answer.
        activity.onRequestPermissionsResult(1, asked, new int[]{answer, answer});
        return activity;
    }

    @Test
    public void grantedWithSavedPlaceOpensDarkSkyTheme() {
        MyApplication.getInstance().savingLocation(52.52, 13.405);
        MyApplication.getInstance().savingSelectedLocation("Berlin");
        MainActivity activity = answerPermissions(PackageManager.PERMISSION_GRANTED);

        // With the permission granted, the default theme flag (true) and a saved place, the next
        // screen is DarkSkyTheme, and the saved latitude, longitude and name reach
        // Constant.Coordinates.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DarkSkyTheme.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(52.52, Constant.Coordinates.latitude, 0);
        assertEquals(13.405, Constant.Coordinates.longitude, 0);
        assertEquals("Berlin", Constant.Coordinates.cityName);
    }

    @Test
    public void themeFlagOffOpensOpenWeatherTheme() {
        MyApplication.getInstance().savingSelectedLocation("Berlin");
        MyApplication.getInstance().savingSecondTheme(false);
        MainActivity activity = answerPermissions(PackageManager.PERMISSION_GRANTED);

        assertEquals(OpenWeatherTheme.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedStaysWithToast() {
        MyApplication.getInstance().savingSelectedLocation("Berlin");
        MainActivity activity = answerPermissions(PackageManager.PERMISSION_DENIED);

        assertEquals("It did not work without location Permission", ShadowToast.getTextOfLatestToast());
        // A denial starts no screen and leaves MainActivity running.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }
}
