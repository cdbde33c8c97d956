// Stand-in for Play Services' place picker, whose screen is a host UI that cannot be had here. build()
// gives the picker's Intent (ACTION_PICK_PLACE); the picker's result Intent carries the place as the
// extras EXTRA_NAME, EXTRA_ADDRESS (strings), EXTRA_LATITUDE and EXTRA_LONGITUDE (doubles), read by getPlace.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlacePicker {

    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    public static final String EXTRA_NAME = "com.google.android.gms.location.places.EXTRA_NAME";
    public static final String EXTRA_ADDRESS = "com.google.android.gms.location.places.EXTRA_ADDRESS";
    public static final String EXTRA_LATITUDE = "com.google.android.gms.location.places.EXTRA_LATITUDE";
    public static final String EXTRA_LONGITUDE = "com.google.android.gms.location.places.EXTRA_LONGITUDE";

    /** Returns null when the result carries no coordinates. */
    public static Place getPlace(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_LATITUDE) || !intent.hasExtra(EXTRA_LONGITUDE)) return null;
        final String name = text(intent.getCharSequenceExtra(EXTRA_NAME));
        final String address = text(intent.getCharSequenceExtra(EXTRA_ADDRESS));
        final LatLng latLng = new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0));
        return new Place() {
            @Override
            public CharSequence getName() {
                return name;
            }

            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    private static String text(CharSequence value) {
        return value == null ? null : value.toString();
    }

    public static class IntentBuilder {

        /** Never throws here; the exceptions are those a device without Play Services gives. */
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(ACTION_PICK_PLACE).setPackage("com.google.android.gms");
        }
    }
}
