/*
 * Runs a sample splash screen built on BaseSplashActivity that opens MainActivity when its wait
 * ends. The tests check that the main screen opens exactly at the end of the wait. They also check
 * that opening the privacy policy holds the wait and that closing the policy, by OK or back,
 * restarts it at one second. Back on the splash itself must stop it from opening anything.
 */
package com.library.base;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.TextView;

import com.library.R;
import com.solratec.forecast4u.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** An app's splash built on BaseSplashActivity, with the privacy link. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** The library's example (README): show the splash, then open the app's main screen. */
    public static class Splash extends BaseSplashActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_splash);
            onStartSplash(new OnSplashScreenListener() {
                @Override
                public void onSplashScreenFinished() {
                    startActivity(new Intent(Splash.this, MainActivity.class));
                    finish();
                }
            });
        }
    }

    @Before
    public void firstRunWait() {
        // Fixes the static wait at 4500 ms before each test, so the expected timings below are
        // known.
        ReflectionHelpers.setStaticField(BaseSplashActivity.class, "SPLASH_TIME_OUT", 4500);
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task that falls due
        // on the way.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The wait is timed from since (uptime when it was started): setting an activity up moves the clock too. */
    private static void assertOpensMainAfter(Splash splash, long since, long millis) {
        // Stops one millisecond short of since + millis. For example, with since 100, millis 4500
        // and uptime now 400, it idles 4199 ms to reach 4599, where nothing may have started yet.
        // One more millisecond reaches 4600, where the main screen must open.
        idle(since + millis - 1 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(1);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash must also finish, as its listener calls finish() after starting the main
        // screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashFinishesAfterTheWait() {
        // The clock is read before setup(), because setting the activity up moves the clock too.
        long since = SystemClock.uptimeMillis();
        assertOpensMainAfter(Robolectric.buildActivity(Splash.class).setup().get(), since, 4500);
    }

    @Test
    public void privacyLinkHoldsTheWaitAndOkRestartsItAtOneSecond() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        TextView policy = splash.findViewById(R.id.tvPolicy);
        // The policy link is drawn underlined.
        assertTrue((policy.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // 2000 ms is part way into the 4500 ms wait, so the splash is still waiting when the link
        // is tapped.
        idle(2000);
        policy.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.privacy_policy), shadowOf(dialog).getMessage().toString());
        // Far past the original deadline, nothing has opened, so the open policy dialog holds the
        // wait.
        idle(10000);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        long since = SystemClock.uptimeMillis();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After OK the wait is a fresh 1000 ms, not the 2500 ms that were left.
        assertOpensMainAfter(splash, since, 1000);
    }

    @Test
    public void backOnThePolicyAlsoResumesAndBackOnTheSplashCancels() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.tvPolicy).performClick();
        long since = SystemClock.uptimeMillis();
        // Cancelling the policy dialog resumes the wait just as OK does.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        assertOpensMainAfter(splash, since, 1000);
        Splash left = Robolectric.buildActivity(Splash.class).setup().get();
        left.onBackPressed();
        // 5000 ms is more than the full 4500 ms wait, so nothing opened means back on the splash
        // cancelled it.
        idle(5000);
        assertNull(shadowOf(left).peekNextStartedActivity());
    }
}
