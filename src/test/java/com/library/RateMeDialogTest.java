/*
 * Each test writes the timer's preferences and then starts MainActivity under Robolectric. It then
 * looks up the RateMeDialog by its fragment tag and drives it through its buttons. The checks
 * cover when the dialog appears, what each button starts or shows, and whether a later launch
 * still offers the dialog.
 */
package com.library;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.solratec.forecast4u.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** MainActivity counts launches and shows the rate dialog once 2 days and launchTimes launches have passed. */
@RunWith(RobolectricTestRunner.class)
public class RateMeDialogTest {

    /** Writes the timer's record as if the app was first started daysAgo and launched launches times, then starts the app. */
    private MainActivity launch(int daysAgo, int launches) {
        // Uses the same preference file and keys as RateMeDialogTimer, so a rename there silently
        // makes these seeded values go unread. commit() writes synchronously, so the values are in
        // place before the activity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("rate_me_dialog", Context.MODE_PRIVATE).edit()
                .putLong("first_launch_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo))
                .putInt("launch_times", launches).commit();
        // setup() runs create, start and resume. Idling the main looper then runs posted work,
        // such as the fragment transaction that attaches the dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static AlertDialog dialogOf(MainActivity main) {
        // The tag must match the one MainActivity shows the dialog under. The result is null when
        // no dialog was shown.
        RateMeDialog fragment = (RateMeDialog) main.getFragmentManager().findFragmentByTag("custom-dialog");
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    private static RatingBar stars(AlertDialog dialog) {
        // Follows the view tree into the custom area. This works only while RateMeDialog adds the
        // rating bar as the first child of its LinearLayout.
        return (RatingBar) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(0);
    }

    private static void click(AlertDialog dialog, int button) {
        // Idling after the click lets dismissal and any posted work finish before the asserts.
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsFromMainActivityOnlyAfterTwoDaysAndLaunchTimesLaunches() {
        // One day with ten launches and three days with one launch both show nothing; only three
        // days with two launches meets both limits.
        assertNull(dialogOf(launch(1, 10)));
        assertNull(dialogOf(launch(3, 1)));
        AlertDialog dialog = dialogOf(launch(3, 2));
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Forecast4u", shadowOf(dialog).getTitle());
        assertEquals(View.VISIBLE, dialog.findViewById(android.R.id.icon).getVisibility());
        assertEquals(5, stars(dialog).getNumStars());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
    }

    @Test
    public void ratingOfThreeThanksOpensTheStorePageAndStopsAsking() {
        MainActivity main = launch(3, 2);
        AlertDialog dialog = dialogOf(main);
        stars(dialog).setRating(3);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.rateAppThankyou), ShadowToast.getTextOfLatestToast());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // endsWith accepts both the market link and the web fallback, whichever the resolver
        // picked.
        assertTrue(store.getDataString().endsWith("details?id=" + main.getPackageName()));
        assertFalse(dialog.isShowing());
        // The relaunch meets the limits, so the missing dialog shows that the opt-out flag
        // persisted.
        assertNull(dialogOf(launch(3, 5)));
    }

    @Test
    public void shareKeepsItOpenOnlyRatingsUpTo3_5ThankAndDecliningStopsAsking() {
        MainActivity main = launch(3, 2);
        AlertDialog dialog = dialogOf(main);
        stars(dialog).setRating(4);
        click(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        // No toast at all appears for a share at 4 stars, and the dialog stays open for the next
        // share.
        assertNull(ShadowToast.getLatestToast());
        assertTrue(dialog.isShowing());
        stars(dialog).setRating(3.5f);
        click(dialog, AlertDialog.BUTTON_NEUTRAL);
        // The same share at 3.5 stars brings the thanks toast, which marks 3.5 as the highest
        // rating that is thanked.
        assertEquals(main.getString(R.string.rateAppThankyou), ShadowToast.getTextOfLatestToast());
        // Declining closes the dialog and, as the relaunch shows, stops later showings.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(dialogOf(launch(3, 5)));
    }
}
