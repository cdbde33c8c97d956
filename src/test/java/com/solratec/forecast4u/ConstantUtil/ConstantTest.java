/*
 * The tests pin Constant's static helpers to fixed inputs and expected outputs. Tests that depend
 * on the clock change the JVM-wide default TimeZone, and restoreZone puts the saved zone back
 * after each test. The icon tests build OpenWeatherMap and Dark Sky model objects from JSON
 * through Gson. They compare the returned drawable ids and night flags at a noon and a 22:00
 * timestamp.
 */
package com.solratec.forecast4u.ConstantUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.zetterstrom.com.forecast.models.DataBlock;
import android.zetterstrom.com.forecast.models.DataPoint;

import az.openweatherapi.model.gson.current_day.CurrentWeather;
import az.openweatherapi.model.gson.five_day.WeatherForecastElement;

import com.google.gson.Gson;
import com.solratec.forecast4u.ArrayUtil.NightDecision;
import com.solratec.forecast4u.DataCollection;
import com.solratec.forecast4u.R;
import com.solratec.forecast4u.ConstantUtil.Constant.Tags;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The date, time-of-day, icon and summary rules in Constant that the weather screens and the widget rest on. */
@RunWith(RobolectricTestRunner.class)
public class ConstantTest {

    /**
     * Timestamps use the unpadded day form the app writes, "2020-01-5"; 12:00 falls in the day
     * bucket and 22:00 in the night one.
     */
    private static final String DAY = "2020-01-5 12:00:00";
    private static final String NIGHT = "2020-01-5 22:00:00";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long DAY_MS = 86400000L;
    /**
     * Read when the test instance is built, before any test changes the default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void dateFormatsAndConversions() {
        // GMT makes epoch 0 format as midnight on 1970-01-1.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        assertEquals("1970-01-1 00:00:00", Constant.LongToDateConverter(0));
        // 1578233100000 ms is 2020-01-05 14:05 GMT, written with the day unpadded.
        assertEquals("2020-01-5 14:05:00", Constant.DateToStringConverter(new Date(1578233100000L)));
        assertNull(Constant.DateToStringConverter(null));
        // Both "05" and "5" day forms parse into the 12-hour clock text.
        assertEquals("2:05 PM", Constant.gettingAm_PM("2020-01-05 14:05:00"));
        assertEquals("12:30 AM", Constant.gettingAm_PM("2020-01-5 00:30:00"));
        assertEquals("2020-01-5 00:00:00", Constant.DateToStringConverter(Constant.StringToDate("Jan 5,2020")));
        // Only the "Jan 5,2020" form parses; an ISO date gives null.
        assertNull(Constant.StringToDate("2020-01-05"));
        assertTrue(Constant.isToday(new Date()));
        assertFalse(Constant.isToday(new Date(System.currentTimeMillis() - DAY_MS)));
        assertEquals("Mon", Constant.DayConverter("Monday"));
    }

    @Test
    public void timeOfDayBucketsAtTheirBounds() {
        // checkTimeType buckets are 05:00–15:59 morning, 16:00–17:59 evening, and 18:00–04:59
        // night; each pair tests one side of a boundary.
        String[][] api = {{"04:59", Tags.goodNight}, {"05:00", Tags.goodMorning}, {"15:59", Tags.goodMorning},
                {"16:00", Tags.goodEvening}, {"17:59", Tags.goodEvening}, {"18:00", Tags.goodNight}};
        for (String[] c : api) {
            assertEquals(c[0], c[1], Constant.checkTimeType("2020-01-5 " + c[0] + ":00"));
        }
        // 12-hour strings split into Morning until 11:59 AM, Noon 12:00–3:59 PM, Evening 4:00–8:59
        // PM, and Night from 9:00 PM.
        String[][] periods = {{"12:30 AM", "Morning"}, {"11:59 AM", "Morning"}, {"12:00 PM", "Noon"}, {"3:59 PM", "Noon"},
                {"4:00 PM", "Evening"}, {"8:59 PM", "Evening"}, {"9:00 PM", "Night"}};
        for (String[] c : periods) {
            assertEquals(c[0], c[1], Constant.checkingTimePeriod(c[0]));
        }
        String[] greetings = {Tags.goodNight, Tags.goodNight, Tags.goodMorning, Tags.goodMorning, Tags.goodAfterNoon,
                Tags.goodAfterNoon, Tags.goodNight, Tags.goodNight};
        // Paired with greetings: hours 0 and 4 give night, 5 and 12 morning, 13 and 17 afternoon,
        // 18 and 23 night.
        int[] hours = {0, 4, 5, 12, 13, 17, 18, 23};
        for (int i = 0; i < hours.length; i++) {
            // A zone in which it is now hours[i]:30, far from the bucket's edges.
            long offset = ((hours[i] * 60 + 30) * 60000L - System.currentTimeMillis() % DAY_MS + DAY_MS * 3 / 2) % DAY_MS - DAY_MS / 2;
            // The cast cannot overflow, since the offset never exceeds 43,200,000 ms.
            TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
            assertEquals("hour " + hours[i], greetings[i], Constant.todayDateIntoType());
        }
    }

    /** OpenWeatherMap: the time of day, not the code's d/n suffix, picks day or night art; the list icon follows the suffix. */
    @Test
    public void openWeatherIconsFollowTheTimeOfDayAndListIconsTheSuffix() {
        String[] codes = {"01", "02", "03", "04", "09", "10", "11", "13", "50"};
        int[][] icons = { // by day, by night, list "d", list "n"
            {R.drawable.sunny_icon, R.drawable.night_icon_vn, R.drawable.sunny_icon, R.drawable.night_icon},
            {R.drawable.few_clouds_dy, R.drawable.few_clouds_night_vn, R.drawable.few_clouds, R.drawable.few_clouds_night},
            {R.drawable.scattered_clouds_dy, R.drawable.scattered_clouds_vn, R.drawable.scattered_clouds, R.drawable.scattered_clouds},
            {R.drawable.broken_clouds_dy, R.drawable.broken_clouds_vn, R.drawable.broken_clouds, R.drawable.broken_clouds},
            {R.drawable.shower_rain_dy, R.drawable.rain_night_vn, R.drawable.shower_rain, R.drawable.shower_rain},
            {R.drawable.rain_day_dy, R.drawable.rain_night_vn, R.drawable.rain_day, R.drawable.rain_night},
            {R.drawable.thunderstorm_dy, R.drawable.thunderstorm_vn, R.drawable.thunderstorm, R.drawable.thunderstorm},
            {R.drawable.snow_dy, R.drawable.snow_vn, R.drawable.snow, R.drawable.snow},
            {R.drawable.mist_dy, R.drawable.mist_vn, R.drawable.mist, R.drawable.mist}};
        for (int i = 0; i < codes.length; i++) {
            for (String suffix : new String[] {"d", "n"}) {
                for (Class<?> type : new Class<?>[] {CurrentWeather.class, WeatherForecastElement.class}) {
                    String code = codes[i] + suffix;
                    Object weather = new Gson().fromJson("{\"weather\":[{\"icon\":\"" + code + "\"}]}", type);
                    // The same parsed weather is asked at 12:00 and at 22:00; only the time string
                    // differs between the two calls.
                    NightDecision day = Constant.gettingWeatherIcon(weather, DAY, 0, false, false, false);
                    NightDecision night = Constant.gettingWeatherIcon(weather, NIGHT, 0, false, false, false);
                    String what = code + " " + type.getSimpleName();
                    assertEquals(what, icons[i][0], day.getIcon());
                    assertFalse(what, day.isNight());
                    assertEquals(what, icons[i][1], night.getIcon());
                    assertTrue(what, night.isNight());
                    // The list icon ignores the time and follows the suffix: "01d" gives
                    // sunny_icon, "01n" night_icon.
                    assertEquals(what, icons[i][suffix.equals("d") ? 2 : 3], Constant.gettingWeatherIconForList(weather));
                }
            }
        }
    }

    /** Dark Sky: the icon text names its drawable (pinned ids included) for the hourly, current and daily point asked for. */
    @Test
    public void darkSkyIconsNameTheirDrawableForThePointAsked() {
        Gson gson = new Gson();
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Filler points push the asked-for point to index 1 of the first block and index 2 of the
        // second. If a call read the wrong block, index or point, the drawable name would not
        // match.
        String other = "{\"icon\":{\"text\":\"wind\"}}";
        for (String text : new String[] {"clear-day", "clear-night", "partly-cloudy-day", "partly-cloudy-night",
                "rain", "sleet", "snow", "cloudy", "fog"}) {
            String point = "{\"icon\":{\"text\":\"" + text + "\"}}";
            DataCollection weather = new DataCollection(
                    gson.fromJson("{\"data\":[" + other + "," + point + "]}", DataBlock.class),
                    gson.fromJson("{\"data\":[" + other + "," + other + "," + point + "]}", DataBlock.class),
                    gson.fromJson(point, DataPoint.class));
            for (String time : new String[] {DAY, NIGHT}) {
                for (NightDecision icon : new NightDecision[] {
                        Constant.gettingWeatherIcon(weather, time, 1, true, false, false),
                        Constant.gettingWeatherIcon(weather, time, 0, false, true, false),
                        Constant.gettingWeatherIcon(weather, time, 2, false, false, true)}) {
                    // The drawable's entry name is the icon text with hyphens turned into
                    // underscores, e.g. "partly-cloudy-day" to partly_cloudy_day.
                    assertEquals(text, text.replace('-', '_'), res.getResourceEntryName(icon.getIcon()));
                    // The night flag follows the time, not the text: "clear-day" at 22:00 still
                    // reports night.
                    assertEquals(text, time.equals(NIGHT), icon.isNight());
                }
            }
        }
    }

    @Test
    public void summarySentenceAndTemperatureText() {
        // With the last argument false, the first sentence of the summary is kept and temperatures
        // are truncated: 23.7 to 23, 27.9 to 27, 12.6 to 12. The high is given at Noon and the low
        // at Night.
        assertEquals("It's Light rain and 23\u00b0C in Berlin.Expect rain precipitation in a day and High temperature 27\u00b0C"
                        + " would be at 2:00 PM at Noon then fall down to 12\u00b0C at Night by 9:30 PM",
                Constant.StringCreator("Light rain. Windy later.", "23.7", "Berlin", "rain", "27.9", "2:00 PM", "12.6", "9:30 PM", "", false));
        // With the last argument true, the sentence switches to humidity, wind speed in km/h and
        // dew point, and the dew point 9.1 is kept as given.
        assertEquals("It's Clear and 18\u00b0C in Berlin.Expect no precipitation in a day and Humidity is 65 along with"
                        + " Wind Speed of 12.5 km/h & Dew Point at 9.1\u00b0C",
                Constant.StringCreator("Clear", "18.4", "Berlin", "no", "65", "", "12.5", "", "9.1", true));
        // Truncates to whole degrees and appends the degree sign: "23.7" gives "23°".
        assertEquals("23\u00b0", Constant.tokenizer("23.7"));
        // Each word gets an upper-case first letter with the rest lowered: "light RAIN" gives
        // "Light Rain".
        assertEquals("Light Rain", Constant.capitalize("light RAIN"));
    }
}
