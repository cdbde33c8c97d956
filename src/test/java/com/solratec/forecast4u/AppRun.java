package com.solratec.forecast4u;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.zetterstrom.com.forecast.ForecastClient;

import az.openweatherapi.OWService;

import com.solratec.forecast4u.ConstantUtil.Constant;

import io.nlopez.smartlocation.geocoding.providers.AndroidGeocodingProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

import weatherserver.WeatherServer;

/**
 * Runs the app as a user does, against the weather server stand-in: shared by the start command
 * (StartApp) and the tests.
 */
public class AppRun {

    /** Starts the server stand-in on the shipped readings and points both weather clients at it. */
    public static WeatherServer startServer() throws IOException {
        WeatherServer server = WeatherServer.start(0, new File("stubs/weatherserver/readings.json"));
        System.setProperty(ForecastClient.URL_PROPERTY, server.url());
        System.setProperty(OWService.URL_PROPERTY, server.url());
        return server;
    }

    /** Puts the app at the readings' Berlin, as the splash does from a saved place. */
    public static void atBerlin() {
        Constant.Coordinates.latitude = 52.52;
        Constant.Coordinates.longitude = 13.405;
        Constant.Coordinates.cityName = "Berlin";
    }

    public static void resetCoordinates() {
        Constant.Coordinates.latitude = 0;
        Constant.Coordinates.longitude = 0;
        Constant.Coordinates.cityName = null;
    }

    /** A location fix as Play Services hands it to a screen. */
    public static Location fixAt(double latitude, double longitude) {
        Location fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        return fix;
    }

    /**
     * Runs the geocoding service that SmartLocation started for the fix, as a device does. A device
     * hands the service a copy of the request; here SmartLocation has since cleared it, so the fix
     * is put back. Robolectric's Geocoder finds no address.
     */
    public static void runGeocoding(Location fix) {
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        HashMap<Location, Integer> reverse = new HashMap<>();
        reverse.put(fix, 1);
        request.putExtra("reverse", reverse);
        Robolectric.buildService(AndroidGeocodingProvider.AndroidGeocodingService.class, request).create().startCommand(0, 1);
    }

    /** Runs the main looper, as a device does, until done holds (HTTP answers arrive on it). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.call()) {
            throw new AssertionError("timed out");
        }
    }

    /** The texts the screen shows, in layout order, one line each. */
    public static String screenTexts(Activity activity) {
        StringBuilder out = new StringBuilder();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText().toString().trim()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
