package com.library;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Decides when the RateMeDialog may show. Keeps the first launch time, the launch count and the
 * user's answer in the "rate_me_dialog" preferences.
 */
public class RateMeDialogTimer {

    private static final String PREF_NAME = "rate_me_dialog";
    private static final String KEY_FIRST_LAUNCH = "first_launch_time";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";

    private RateMeDialogTimer() {
    }

    /**
     * Call once per launch: stores the first launch time if none is stored yet and adds one to
     * the launch count.
     */
    public static void onStart(Context context) {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        if (preferences.getLong(KEY_FIRST_LAUNCH, 0) == 0) {
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, preferences.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    /**
     * True once at least installDays days have passed since the first launch and the app has
     * been launched at least launchTimes times, unless the user already rated or declined.
     */
    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences.getBoolean(KEY_OPT_OUT, false)) {
            return false;
        }
        long firstLaunch = preferences.getLong(KEY_FIRST_LAUNCH, 0);
        if (firstLaunch == 0) {
            return false;
        }
        boolean daysPassed = System.currentTimeMillis() - firstLaunch >= TimeUnit.DAYS.toMillis(installDays);
        boolean launchesPassed = preferences.getInt(KEY_LAUNCH_TIMES, 0) >= launchTimes;
        return daysPassed && launchesPassed;
    }

    /**
     * Called by the dialog once the user rated (or declined): with true the dialog is not
     * shown again.
     */
    public static void setOptOut(Context context, boolean optOut) {
        getPreferences(context).edit().putBoolean(KEY_OPT_OUT, optOut).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
