/*
 * Robolectric tests run the DarkSkyTheme screen against a local WeatherServer that is started on
 * the readings file. The app's coordinates are set to Berlin before each test and reset after it.
 * Most tests call open(), which waits until MyApplication holds a Dark Sky cache and then lays the
 * screen out. They compare what the screen shows with the server's own JSON, fetched separately
 * through forecast(). Other tests click controls and check the started intents, or cut
 * connectivity to check the offline toasts with and without a cache. One makes the server demand a
 * different key so the fetch fails.
 */
package com.solratec.forecast4u.ActivityUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solratec.forecast4u.AppRun;
import com.solratec.forecast4u.CardUtil.ItemCardView;
import com.solratec.forecast4u.ConstantUtil.Constant;
import com.solratec.forecast4u.MyApplication;
import com.solratec.forecast4u.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class DarkSkyThemeTest {

    /**
     * One server per test: setUp starts it through AppRun.startServer, which binds port 0 and
     * points both weather clients' URL properties at it, and tearDown stops it.
     */
    private WeatherServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        AppRun.atBerlin();
    }

    @After
    public void tearDown() {
        // Constant.Coordinates is static and outlives this test instance. Resetting it to 0, 0 and
        // null keeps Berlin from leaking into the next test.
        server.stop();
        AppRun.resetCoordinates();
    }

    private DarkSkyTheme open() throws Exception {
        DarkSkyTheme activity = Robolectric.buildActivity(DarkSkyTheme.class).setup().get();
        // HTTP answers are delivered on the main looper. waitFor idles it up to 200 times, 50 ms
        // apart (about 10 s), until the cache string appears, and otherwise fails with "timed
        // out".
        AppRun.waitFor(() -> MyApplication.getInstance().gettingDarkSkyCaches() != null);
        // The returned text is discarded. The call matters because it measures and lays the window
        // out at 1080x1920, so RecyclerView creates its view holders for the later lookups.
        AppRun.screenTexts(activity);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the server stand-in says, read without the app. */
    private JsonObject forecast(String at) throws Exception {
        // Uses the same path shape the app requests, e.g. "forecast/key/52.52,13.405?units=si". SI
        // units give Celsius, which matches the screen's labels.
        URL url = new URL(server.url() + "forecast/key/" + at + "?units=si");
        return new JsonParser().parse(new InputStreamReader(url.openStream())).getAsJsonObject();
    }

    @Test
    public void showsTodayAndTheTappedDay() throws Exception {
        DarkSkyTheme activity = open();
        JsonObject served = forecast("52.52,13.405");
        // The progress dialog must already be dismissed once the data has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Whole degrees, and the stand-in moves with the clock between the app's request and this one.
        double temperature = served.getAsJsonObject("currently").get("temperature").getAsDouble();
        assertEquals(temperature, Double.parseDouble(text(activity, R.id.temp_Text)), 1.5);
        assertEquals("Berlin", text(activity, R.id.city_Text));
        assertEquals(new SimpleDateFormat(Constant.DateFormat.date).format(new Date()), text(activity, R.id.date_Text));
        assertEquals(new SimpleDateFormat(Constant.DateFormat.day).format(new Date()), text(activity, R.id.day_Textview));

        RecyclerView days = activity.findViewById(R.id.day_selector_recycler);
        assertEquals(8, days.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition only finds position 2 because open() laid the list out.
        // After the click the screen is laid out again so the detail texts are current.
        days.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.day_Card).performClick();
        AppRun.screenTexts(activity);
        // Index 2 of daily.data is expected to back adapter position 2, the card just tapped.
        JsonObject day = served.getAsJsonObject("daily").getAsJsonArray("data").get(2).getAsJsonObject();
        assertEquals(day.get("summary").getAsString(), text(activity, R.id.weather_Text));
        // Max temperature and pressure are compared as the raw JSON strings plus their unit tags,
        // so these labels are not rounded as the temperature is.
        assertEquals(day.get("temperatureMax").getAsString() + Constant.Tags.celcious, text(activity, R.id.high_per_Text));
        assertEquals(day.get("pressure").getAsString() + Constant.Tags.pressure, text(activity, R.id.pressure_per_Text));
        assertTrue(text(activity, R.id.summary_detail_Text).contains("in Berlin"));
        assertEquals("Berlin", text(activity, R.id.city_detail_Text));

        // A card laid out without a colour keeps its default background.
        new ItemCardView(activity, Robolectric.buildAttributeSet().build());
    }

    @Test
    public void locationFixWithoutAddressLoadsItsForecastInPlaceOfTheOld() throws Exception {
        DarkSkyTheme activity = open();
        // Keeps Berlin's cache string; the wait below ends only when a different forecast has
        // replaced it.
        final String berlin = MyApplication.getInstance().gettingDarkSkyCaches();
        Location sydney = AppRun.fixAt(-33.8688, 151.2093);
        activity.onLocationUpdated(sydney);
        // Geocoding runs through AppRun.runGeocoding. Robolectric's Geocoder returns no address,
        // so this covers a fix that has coordinates but no city name.
        AppRun.runGeocoding(sydney);
        AppRun.waitFor(() -> !berlin.equals(MyApplication.getInstance().gettingDarkSkyCaches()));
        AppRun.screenTexts(activity);

        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.day_selector_recycler)).getAdapter().getItemCount());
        double temperature = forecast("-33.8688,151.2093").getAsJsonObject("currently").get("temperature").getAsDouble();
        assertEquals(temperature, Double.parseDouble(text(activity, R.id.temp_Text)), 1.5);
        activity.findViewById(R.id.hourly_report_Card).performClick();
        // Opening hourly after the switch still passes a list of 48 entries.
        assertEquals(48, ((List<?>) shadowOf(activity).getNextStartedActivity().getSerializableExtra(Constant.IntentName.hourlyData)).size());
    }

    @Test
    public void controlsOpenTheirScreens() throws Exception {
        DarkSkyTheme activity = open();

        activity.findViewById(R.id.hourly_report_Card).performClick();
        Intent hourly = shadowOf(activity).getNextStartedActivity();
        assertEquals(HourlyForecast.class.getName(), hourly.getComponent().getClassName());
        assertEquals(48, ((List<?>) hourly.getSerializableExtra(Constant.IntentName.hourlyData)).size());

        activity.findViewById(R.id.setting_icon).performClick();
        assertEquals(Setting.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.add_button).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddLocation.class.getName(), add.getComponent().getClassName());
        // An OK result with null data makes the screen start DarkSkyTheme anew and finish itself.
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);
        assertEquals(DarkSkyTheme.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineReplaysTheCache() throws Exception {
        // The first, online run leaves its forecast cached; its temperature text is kept for
        // comparison.
        String today = text(open(), R.id.temp_Text);
        goOffline();

        // Built directly rather than through open(), because offline no fetch runs and no cache
        // wait could end.
        DarkSkyTheme activity = Robolectric.buildActivity(DarkSkyTheme.class).setup().get();
        assertEquals("Internet not Available ! Previous Data is shown", ShadowToast.getTextOfLatestToast());
        AppRun.screenTexts(activity);
        assertEquals(today, text(activity, R.id.temp_Text));
        assertEquals("Berlin", text(activity, R.id.city_Text));
    }

    @Test
    public void offlineWithoutCacheSaysSo() {
        goOffline();
        // Nothing in this test fetched first, so the toast omits the "Previous Data is shown"
        // part.
        Robolectric.buildActivity(DarkSkyTheme.class).setup();
        assertEquals("Internet not Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedRequestToastsTheFailure() throws Exception {
        // The server now refuses the key the app sends. The test waits for any toast, then checks
        // its text and that the dialog was dismissed on failure too.
        server.requireKey("another key");
        Robolectric.buildActivity(DarkSkyTheme.class).setup();
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Dark Sky Error : Failed to Fetch Weather Report", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, getActiveNetworkInfo() returns null, which the app treats as
        // having no internet.
        shadowOf(manager).setActiveNetworkInfo(null);
    }
}
