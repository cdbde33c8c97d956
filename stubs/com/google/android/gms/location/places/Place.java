// Stand-in for Play Services' Place, which is not served here: the picked place as the picker's
// result carries it (see PlacePicker).
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
