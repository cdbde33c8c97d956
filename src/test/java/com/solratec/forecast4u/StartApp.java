package com.solratec.forecast4u;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import weatherserver.WeatherServer;

/**
 * The app's start command (README): runs Forecast4u in Robolectric from its launcher activity
 * against the weather server stand-in, and prints each screen it reaches. Plays only the user's
 * and the system's part: saves the default place as Setting does (Play Services' location fix
 * cannot run here) and taps Allow on the permission request. Not a test: Surefire runs *Test only.
 * -Dplace="name,latitude,longitude" (default Berlin), -Dtheme=openweather for the other theme.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String[] place = System.getProperty("place", "Berlin,52.52,13.405").split(",");
        WeatherServer server = AppRun.startServer();
        Application app = RuntimeEnvironment.getApplication();
        MyApplication.getInstance().savingLocation(Double.parseDouble(place[1]), Double.parseDouble(place[2]));
        MyApplication.getInstance().savingSelectedLocation(place[0]);
        MyApplication.getInstance().savingSecondTheme(!"openweather".equals(System.getProperty("theme")));

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        print(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        System.out.println("Permission asked: " + String.join(", ", asked) + " -> Allow");
        shadowOf(app).grantPermissions(asked);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(1, asked, granted);

        Intent next = shadowOf(main).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        final Activity theme = Robolectric.buildActivity(screen, next).setup().get();
        AppRun.waitFor(() -> !AppRun.screenTexts(theme).contains(": --") && MyApplication.getInstance().gettingDarkSkyCaches() != null
                || MyApplication.getInstance().gettingCaches() != null);
        print(theme);
        server.stop();
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        System.out.print(AppRun.screenTexts(activity));
    }
}
