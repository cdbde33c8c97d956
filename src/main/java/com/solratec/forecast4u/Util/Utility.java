package com.solratec.forecast4u.Util;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solratec.forecast4u.R;
import com.library.RateMeDialog;

/**
 * Device checks (network, location providers) and the app's share action.
 */
public class Utility {

    private Utility() {
    }

    /**
     * True when there is an active network and it is connected.
     */
    public static boolean checkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * True when the GPS or the network location provider is enabled.
     */
    public static boolean isLocationProviderAvailable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Opens the share chooser with the app's name and its store link.
     */
    public static void shareApp(Activity activity) {
        activity.startActivity(RateMeDialog.shareIntent(activity.getString(R.string.app_name),
                activity.getPackageName()));
    }
}
