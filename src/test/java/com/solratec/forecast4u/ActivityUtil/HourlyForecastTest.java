/*
 * Robolectric tests open HourlyForecast with an intent carrying two DarkSkyWeatherDetail hours
 * under the hourlyData extra. They check how each row formats its date, temperature and summary
 * sentence. They also check that tapping a folding cell unfolds and folds only that cell, and that
 * the back button finishes the screen.
 */
package com.solratec.forecast4u.ActivityUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ramotion.foldingcell.FoldingCell;
import com.solratec.forecast4u.ArrayUtil.DarkSkyWeatherDetail;
import com.solratec.forecast4u.ConstantUtil.Constant;
import com.solratec.forecast4u.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HourlyForecastTest {

    /** Two hourly entries built as CreateBuilder builds them, passed as DarkSkyTheme passes them. */
    private HourlyForecast open() {
        ArrayList<Object> hours = new ArrayList<>();
        // Dates use the app's unpadded day form, "2024-05-6". The rain values "0.3" and "0.0" pick
        // the "rain" and "no" precipitation wording.
        hours.add(hour("Light Rain", "21.4", "0.3", "2024-05-6 14:00:00"));
        hours.add(hour("Clear", "18.9", "0.0", "2024-05-6 15:00:00"));
        Intent intent = new Intent().putExtra(Constant.IntentName.hourlyData, hours);
        return Robolectric.buildActivity(HourlyForecast.class, intent).setup().get();
    }

    private static DarkSkyWeatherDetail hour(String summary, String temp, String rain, String time) {
        // From the summary asserted below, "0.61" shows as humidity, "3.2" as wind speed in km/h
        // and "12.5" as dew point.
        return new DarkSkyWeatherDetail("Lahore", summary, temp, "0.61", "3.2", Constant.WeatherAsset.sunny_icon,
                time, false, "12.5", null, null, rain, "0.4", "1012.0", "null", null, "null", null);
    }

    private static View row(HourlyForecast activity, int position) {
        // getChildAt counts visible children, which matches the adapter position only while both
        // rows are on screen from the top.
        return ((ListView) activity.findViewById(R.id.hourly_listview)).getChildAt(position);
    }

    private static FoldingCell cell(HourlyForecast activity, int position) {
        return row(activity, position).findViewById(R.id.folding_cell);
    }

    /** Taps the cell and lets its folding animation run to the end. */
    private static void tap(HourlyForecast activity, int position) {
        cell(activity, position).performClick();
        // Idling 30 s of main-looper time lets the fold animation finish, so the checks after a
        // tap see its end state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheHoursUnfoldsAndFoldsOnTapAndBackCloses() {
        HourlyForecast activity = open();
        assertEquals(Constant.Tags.hourlyForecast, ((TextView) activity.findViewById(R.id.menu_Text)).getText().toString());
        assertEquals(2, ((ListView) activity.findViewById(R.id.hourly_listview)).getChildCount());
        // "2024-05-6 14:00:00" is shown as "May 6,2024 2:00 PM".
        assertEquals("May 6,2024 2:00 PM", text(row(activity, 0), R.id.date_Text));
        // Temperature is truncated, not rounded: 21.4 shows as 21°C, and 18.9 below shows as 18°C.
        assertEquals("21\u00B0C", text(row(activity, 0), R.id.temperature_Text));

        tap(activity, 0);
        assertTrue(cell(activity, 0).isUnfolded());
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.content_view).getVisibility());
        // While a cell is unfolded its content view is visible and its title card is gone; folding
        // brings the title back.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.title_card).getVisibility());

        tap(activity, 0);
        assertFalse(cell(activity, 0).isUnfolded());
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.title_card).getVisibility());

        activity.findViewById(R.id.back_Button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachCellCarriesItsHourAndOnlyTheTappedOneUnfolds() {
        HourlyForecast activity = open();
        tap(activity, 1);
        assertTrue(cell(activity, 1).isUnfolded());
        assertFalse(cell(activity, 0).isUnfolded());
        // "0.0" rain gives "Expect no precipitation", and the unfolded row carries the humidity,
        // wind and dew point form of the sentence.
        assertEquals("It's Clear and 18\u00B0C in Lahore.Expect no precipitation in a day and Humidity is 0.61"
                + " along with Wind Speed of 3.2 km/h & Dew Point at 12.5\u00B0C", text(row(activity, 1), R.id.summary_detail_Text));
        assertTrue(text(row(activity, 0), R.id.summary_detail_Text).startsWith("It's Light Rain and 21\u00B0C in Lahore.Expect rain"));
    }
}
