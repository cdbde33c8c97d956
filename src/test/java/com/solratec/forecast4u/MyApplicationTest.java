/*
 * Checks the Application class and its preference store: the instance getInstance returns, the
 * default uncaught-exception handler it installs, the values a store with nothing saved returns,
 * and that each saving method round-trips through its getter without disturbing the others.
 */
package com.solratec.forecast4u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application the manifest names, its crash handler and the preference store every screen reads. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startedAppInstallsCrashHandlerAndAFreshStoreReadsItsDefaults() {
        MyApplication app = MyApplication.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ThreadHandeling);
        // An unsaved store reads true for the second-theme flag, false for the two other flags,
        // null for each string and 0.0 for both coordinates.
        assertTrue(app.gettingSecondTheme());
        assertFalse(app.gettingWeatherMap());
        assertFalse(app.gettingHourlyData());
        assertNull(app.gettingCaches());
        assertNull(app.gettingDarkSkyCaches());
        assertNull(app.gettingLocation());
        assertNull(app.gettingSavedLocation());
        assertNull(app.getAutoLocationName());
        assertEquals(0.0, app.gettingLatitude(), 0);
        assertEquals(0.0, app.gettingLongitude(), 0);
    }

    @Test
    public void eachValueKeepsItsOwnKeyAndClearingDropsOnlyTheSavedPlace() {
        MyApplication app = MyApplication.getInstance();
        app.savingSecondTheme(false);
        app.savingWeatherMap(true);
        app.savingHourlyData(true);
        app.savingCaches("owm");
        app.savingCachesDarkSky("darksky");
        app.savingLocation("[places]");
        // The coordinate overload writes after the string overload and both still read back, so
        // the place list and the coordinates are stored apart.
        app.savingLocation(-33.8688, 151.2093);
        app.savingSelectedLocation("Sydney");
        app.savingAutoLocationName("Auto");
        // Takes no argument; the reads below show it changes none of the other values.
        app.savingWidget();
        assertFalse(app.gettingSecondTheme());
        assertTrue(app.gettingWeatherMap());
        assertTrue(app.gettingHourlyData());
        assertEquals("owm", app.gettingCaches());
        assertEquals("darksky", app.gettingDarkSkyCaches());
        assertEquals("[places]", app.gettingLocation());
        assertEquals(-33.8688, app.gettingLatitude(), 0);
        assertEquals(151.2093, app.gettingLongitude(), 0);
        assertEquals("Sydney", app.gettingSavedLocation());
        assertEquals("Auto", app.getAutoLocationName());
        app.clearSelectedLocation();
        assertNull(app.gettingSavedLocation());
        // After clearSelectedLocation the name reads null while the coordinates and the place list
        // are unchanged.
        assertEquals(-33.8688, app.gettingLatitude(), 0);
        assertEquals("[places]", app.gettingLocation());
    }
}
