/*
 * Checks AddLocation: picking a place through the place picker, listing and deleting saved places,
 * and tapping a place to make it the current one. It also checks that cancelling adds and saves
 * nothing. Geocoder is replaced by a shadow, so the city name comes from that shadow, and the
 * saved list is read back through MyApplication.
 */
package com.solratec.forecast4u.ActivityUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.solratec.forecast4u.AppRun;
import com.solratec.forecast4u.ConstantUtil.Constant;
import com.solratec.forecast4u.MyApplication;
import com.solratec.forecast4u.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Registers CityGeocoder, so every Geocoder the app creates in these tests answers from the shadow
 * and never from the platform.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddLocationTest.CityGeocoder.class)
public class AddLocationTest {

    /** The Geocoder the app creates answers every lookup with this city. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Ignores the coordinates and maxResults and always returns the single address whose
         * locality is "Lahore".
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setLocality("Lahore");
            return Collections.singletonList(address);
        }
    }

    /** A picker result as the user's pick returns it, after tapping the screen's pick button. */
    static void pick(Activity activity, int button, int resultCode) {
        activity.findViewById(button).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, picker.getAction());
        shadowOf(activity).receiveResult(picker, resultCode, new Intent()
                .putExtra(PlacePicker.EXTRA_NAME, "Badshahi Mosque").putExtra(PlacePicker.EXTRA_ADDRESS, "Walled City, Lahore")
                .putExtra(PlacePicker.EXTRA_LATITUDE, 31.5880).putExtra(PlacePicker.EXTRA_LONGITUDE, 74.3101));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView list(AddLocation activity) {
        return activity.findViewById(R.id.location_listview);
    }

    /**
     * The empty label and the list must always be in opposite states; this asserts that they agree
     * before answering.
     */
    private static boolean empty(AddLocation activity) {
        boolean empty = activity.findViewById(R.id.no_location).getVisibility() == View.VISIBLE;
        assertEquals(empty, list(activity).getVisibility() == View.GONE);
        return empty;
    }

    /**
     * Runs after each test because tapping a place writes the static Constant.Coordinates, and the
     * cancel test expects its cityName to be null.
     */
    @After
    public void resetCoordinates() {
        AppRun.resetCoordinates();
    }

    @Test
    public void pickedPlaceIsAddedWithItsCityAndTappingItMakesItCurrent() {
        AddLocation activity = Robolectric.buildActivity(AddLocation.class).setup().get();
        assertTrue(empty(activity));

        pick(activity, R.id.search_icon, Activity.RESULT_OK);
        assertFalse(empty(activity));
        View row = list(activity).getChildAt(0);
        // The row shows the geocoder's locality, not the picked name.
        assertEquals("Lahore", ((TextView) row.findViewById(R.id.cityName)).getText().toString());
        // Both coordinates are shown with three decimals: 31.5880 becomes 31.588 and 74.3101
        // becomes 74.310, with the line break placed before "Longitude".
        assertEquals("Latitude  31.588 \nLongitude 74.310", ((TextView) row.findViewById(R.id.addressName)).getText().toString());
        assertTrue(MyApplication.getInstance().gettingLocation().contains("\"cityName\":\"Lahore\""));

        row.findViewById(R.id.itemClick).performClick();
        assertEquals("Lahore", Constant.Coordinates.cityName);
        // The stored coordinates are the full picked values, not the rounded ones the row shows:
        // the longitude stays 74.3101.
        assertEquals(31.588, Constant.Coordinates.latitude, 1e-9);
        assertEquals(74.3101, Constant.Coordinates.longitude, 1e-9);
        // Tapping a row ends the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedPlacesAreListedAndDeleteRemovesOneAndSaves() {
        // Seeds the saved JSON in the shape the screen reads: a list under allPlacesArrayList
        // whose entries use the AllPlaces keys.
        MyApplication.getInstance().savingLocation("{\"allPlacesArrayList\":["
                + "{\"latitude\":52.52,\"longitude\":13.405,\"cityName\":\"Berlin\",\"address\":\"Mitte\"},"
                + "{\"latitude\":48.8566,\"longitude\":2.3522,\"cityName\":\"Paris\",\"address\":\"Centre\"}]}");
        AddLocation activity = Robolectric.buildActivity(AddLocation.class).setup().get();
        assertFalse(empty(activity));
        assertEquals(2, list(activity).getChildCount());

        list(activity).getChildAt(0).findViewById(R.id.delete_btn).performClick();
        // The delete result is checked only after the looper is idled, so posted list updates have
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list(activity).getChildCount());
        assertEquals("Paris", ((TextView) list(activity).getChildAt(0).findViewById(R.id.cityName)).getText().toString());
        // The remaining entry is saved again, and Berlin is no longer in the stored JSON.
        assertFalse(MyApplication.getInstance().gettingLocation().contains("Berlin"));

        list(activity).getChildAt(0).findViewById(R.id.delete_btn).performClick();
        assertTrue(empty(activity));
        // Deleting the last place shows the empty state and saves an empty list rather than
        // clearing the stored value.
        assertEquals("{\"allPlacesArrayList\":[]}", MyApplication.getInstance().gettingLocation());
    }

    @Test
    public void cancelledPickAddsNothingAndBackCancels() {
        AddLocation activity = Robolectric.buildActivity(AddLocation.class).setup().get();
        pick(activity, R.id.search_icon, Activity.RESULT_CANCELED);
        assertTrue(empty(activity));
        // A cancelled pick writes nothing, so the stored value is still null in the fresh
        // application.
        assertNull(MyApplication.getInstance().gettingLocation());

        activity.findViewById(R.id.back_Button).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // Back ends with RESULT_CANCELED and leaves the current city unset.
        assertNull(Constant.Coordinates.cityName);
    }
}
