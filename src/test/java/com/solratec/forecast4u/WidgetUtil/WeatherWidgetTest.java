/*
 * Saves Berlin with the second-theme flag off, starts the local weather server, then has the
 * widget manager create two WeatherWidget instances. It checks what they show once filled: the
 * place line on both, and on the first a whole-degree temperature, a description and the fourth
 * day's short name and maximum.
 */
package com.solratec.forecast4u.WidgetUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import com.solratec.forecast4u.AppRun;
import com.solratec.forecast4u.MyApplication;
import com.solratec.forecast4u.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetTest {

    /**
     * Constant.Coordinates is static, so it is reset after the test.
     */
    @After
    public void resetCoordinates() {
        AppRun.resetCoordinates();
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void updateFillsTodayAndFourDays() throws Exception {
        WeatherServer server = AppRun.startServer();
        MyApplication.getInstance().savingLocation(52.52, 13.405);
        MyApplication.getInstance().savingSelectedLocation("Berlin");
        MyApplication.getInstance().savingSecondTheme(false);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // Two on the home screen, updated together.
        final int[] ids = widgets.createWidgets(WeatherWidget.class, R.layout.weather_widget, 2);

        // The place line stays empty until the weather arrives, so the test polls for it on the
        // first widget and then checks that the second shows the same.
        AppRun.waitFor(() -> text(widgets.getViewFor(ids[0]), R.id.widget_date_city_Text).length() > 0);
        assertEquals("Today,Berlin", text(widgets.getViewFor(ids[1]), R.id.widget_date_city_Text));
        View widget = widgets.getViewFor(ids[0]);
        assertEquals("Today,Berlin", text(widget, R.id.widget_date_city_Text));
        // An optional minus, whole digits and a degree sign: -3° and 21° pass, 21.5° does not.
        assertEquals(true, text(widget, R.id.widget_Temp).matches("-?\\d+\u00b0"));
        assertEquals(true, text(widget, R.id.widget_des_Text).length() > 0);
        Calendar day = Calendar.getInstance();
        // Four days ahead in the default locale's short weekday form, so on a Monday fourDay reads
        // Fri in English.
        day.add(Calendar.DAY_OF_MONTH, 4);
        assertEquals(new SimpleDateFormat("EEE").format(day.getTime()), text(widget, R.id.fourDay));
        assertEquals(true, text(widget, R.id.four_max_temp).matches("-?\\d+\u00b0"));
        server.stop();
    }
}
