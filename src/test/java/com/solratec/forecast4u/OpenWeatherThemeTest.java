/*
 * Runs OpenWeatherTheme against a local WeatherServer, started before and stopped after each test,
 * with the second-theme flag off and Berlin as the place. The tests check the current card and
 * five-day list, a new location fix, behaviour with no network both before and after data was
 * cached, and a refused request. Server answers reach the app on the main looper, so each test
 * polls with AppRun.waitFor before asserting. The helpers find cards by their adapter position or
 * by the temperature the server reports.
 */
package com.solratec.forecast4u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solratec.forecast4u.ActivityUtil.AddLocation;
import com.solratec.forecast4u.ActivityUtil.Setting;
import com.solratec.forecast4u.ConstantUtil.Constant;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.rmiri.skeleton.SkeletonGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class OpenWeatherThemeTest {

    private WeatherServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        // False is the value MainActivityTest shows choosing OpenWeatherTheme; the default true
        // chooses DarkSkyTheme.
        MyApplication.getInstance().savingSecondTheme(false);
        AppRun.atBerlin();
    }

    @After
    public void tearDown() {
        server.stop();
        AppRun.resetCoordinates();
    }

    private static View row(OpenWeatherTheme activity, int recycler, int position) {
        AppRun.screenTexts(activity);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers scroll there first or ask only for rows on screen.
        return ((RecyclerView) activity.findViewById(recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The pager card showing the current temperature (the stand-in moves with the clock). */
    private static View currentCard(OpenWeatherTheme activity, double temperature) {
        RecyclerView pager = activity.findViewById(R.id.weather_recyler_view);
        for (int i = 0; i < pager.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view before its holder is read, because only laid-out
            // rows have one.
            pager.scrollToPosition(i);
            String shown = text(row(activity, R.id.weather_recyler_view, i), R.id.temperature_Text);
            // A card matches when its text ends with the Celsius tag and the number before it is
            // within 0.1 of the expected value: for 12.34 a card reading 12.3 matches, 12.5 does
            // not. With no match the method returns null, which keeps waitFor polling.
            if (shown.endsWith(Constant.Tags.celcious)
                    && Math.abs(Double.parseDouble(shown.replace(Constant.Tags.celcious, "")) - temperature) < 0.1) {
                return row(activity, R.id.weather_recyler_view, i);
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Expanding the sliding panel comes before every read of the five-day list.
     */
    private static void expand(OpenWeatherTheme activity) {
        ((SlidingUpPanelLayout) activity.findViewById(R.id.sliding_layout)).setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        AppRun.screenTexts(activity);
    }

    /** The current temperature the server stand-in gives, read without the app. */
    private double temperatureAt(String latitude, String longitude) throws Exception {
        // Asks the server directly with the coordinates and metric units, so the expected
        // temperature does not come from the app's own parsing.
        URL url = new URL(server.url() + "data/2.5/weather?lat=" + latitude + "&lon=" + longitude + "&appid=key&units=metric");
        JsonObject served = new JsonParser().parse(new InputStreamReader(url.openStream())).getAsJsonObject();
        return served.getAsJsonObject("main").get("temp").getAsDouble();
    }

    @Test
    public void showsCurrentWeatherAndFiveDays() throws Exception {
        final OpenWeatherTheme activity = Robolectric.buildActivity(OpenWeatherTheme.class).setup().get();
        final double now = temperatureAt("52.52", "13.405");
        // The current card joins today's 3-hour cards in the pager, before or after them.
        AppRun.waitFor(() -> MyApplication.getInstance().gettingCaches() != null && currentCard(activity, now) != null);
        assertEquals("Berlin", text(currentCard(activity, now), R.id.place_Text));

        // Every served 3-hour entry is kept, grouped by its date.
        int entries = 0;
        // The cache holds a JSON array of groups of 3-hour entries, and every entry in a group has
        // its group's first date. Five days at eight entries a day give the 40 counted.
        JsonArray groups = new JsonParser().parse(MyApplication.getInstance().gettingCaches()).getAsJsonArray();
        for (JsonElement group : groups) {
            for (JsonElement entry : group.getAsJsonArray()) {
                assertEquals(group.getAsJsonArray().get(0).getAsJsonObject().get("date"), entry.getAsJsonObject().get("date"));
                entries++;
            }
        }
        assertEquals(40, entries);

        expand(activity);
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("EEEE " + Constant.DateFormat.date);
        for (int i = 0; i < 5; i++) {
            // The day moves forward before formatting, so card 0 is tomorrow and its time comes
            // from group 1, group 0 being today; card 2 is three days ahead and reads from group
            // 3.
            day.add(Calendar.DAY_OF_MONTH, 1);
            View card = row(activity, R.id.weather_forecasting_recycler_view, i);
            assertEquals(format.format(day.getTime()), text(card, R.id.date_Text));
            // Each day's card shows that day's first 3-hour entry, the same on every bind.
            assertEquals(" at " + groups.get(i + 1).getAsJsonArray().get(0).getAsJsonObject().get("time").getAsString(), text(card, R.id.time_Text));
        }
        View first = row(activity, R.id.weather_forecasting_recycler_view, 0);
        // The down icon toggles the card's detail row: one click shows it, a second hides it.
        first.findViewById(R.id.down_icon).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.sub_item).getVisibility());
        first.findViewById(R.id.down_icon).performClick();
        assertEquals(View.GONE, first.findViewById(R.id.sub_item).getVisibility());

        activity.findViewById(R.id.setting_icon).performClick();
        assertEquals(Setting.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.add_button).performClick();
        assertEquals(AddLocation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locationFixWithoutAddressStillLoadsItsWeather() throws Exception {
        final OpenWeatherTheme activity = Robolectric.buildActivity(OpenWeatherTheme.class).setup().get();
        AppRun.waitFor(() -> MyApplication.getInstance().gettingCaches() != null);
        // The Berlin cache text is kept so the wait below can tell when the Sydney answer replaces
        // it.
        final String berlin = MyApplication.getInstance().gettingCaches();
        Location sydney = AppRun.fixAt(-33.8688, 151.2093);
        activity.onLocationUpdated(sydney);
        AppRun.runGeocoding(sydney);
        final double now = temperatureAt("-33.8688", "151.2093");
        // Passes once the cache changes and a card shows the temperature the server gives for
        // Sydney.
        AppRun.waitFor(() -> !berlin.equals(MyApplication.getInstance().gettingCaches()) && currentCard(activity, now) != null);
    }

    @Test
    public void offlineShowsSkeletonsThenTheCachedFiveDays() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be put back for the second activity.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        OpenWeatherTheme waiting = Robolectric.buildActivity(OpenWeatherTheme.class).setup().get();
        assertEquals("Internet not Available", ShadowToast.getTextOfLatestToast());
        // With no network and nothing cached, the first forecast row shows its skeleton
        // placeholder.
        assertTrue(((SkeletonGroup) row(waiting, R.id.weather_forecasting_recycler_view, 0)
                .findViewById(R.id.skeletonGroup)).isShowSkeleton());

        shadowOf(manager).setActiveNetworkInfo(online);
        // Built only to fill the cache while online; the wait below ends once it has stored its
        // data.
        Robolectric.buildActivity(OpenWeatherTheme.class).setup();
        AppRun.waitFor(() -> MyApplication.getInstance().gettingCaches() != null);
        shadowOf(manager).setActiveNetworkInfo(null);
        // A third activity, offline again, now has the cache to show, and its toast says so.
        OpenWeatherTheme activity = Robolectric.buildActivity(OpenWeatherTheme.class).setup().get();
        assertEquals("Internet not Available ! Previous Data is shown", ShadowToast.getTextOfLatestToast());
        expand(activity);
        assertEquals("Berlin", text(row(activity, R.id.weather_recyler_view, 0), R.id.place_Text));
        assertTrue(activity.forecastAdapter.getItemCount() >= 5);
        assertTrue(text(row(activity, R.id.weather_forecasting_recycler_view, 0), R.id.temp_Text).endsWith(Constant.Tags.celcious));
    }

    @Test
    public void refusedRequestToastsTheFailure() throws Exception {
        server.requireKey("another key");
        Robolectric.buildActivity(OpenWeatherTheme.class).setup();
        // Polls until two toasts have been shown; the later one carries the failure.
        AppRun.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("OpenWeatherMap Error : Failed to Fetch Weather Report", ShadowToast.getTextOfLatestToast());
    }
}
