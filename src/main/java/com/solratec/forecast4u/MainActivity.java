/*
 * Splash screen that gets location permission and a position, then opens one of two weather theme
 * screens and finishes itself. After a one-second delay, Android M and later request permissions
 * and continue in onRequestPermissionsResult, while earlier versions go straight to alertOnUI.
 * When MyApplication holds a saved location name, its stored coordinates are copied into
 * Constant.Coordinates and the theme screen opens at once. Otherwise startLocation gets one fix,
 * either directly or after the location-settings dialog, and showLocation reverse-geocodes it
 * before forwarding. The provider field must be set by startLocation before the success path of
 * triggerLocationSettingAlert uses it.
 */
package com.solratec.forecast4u;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.solratec.forecast4u.ActivityUtil.DarkSkyTheme;
import com.solratec.forecast4u.ConstantUtil.Constant;
import com.solratec.forecast4u.Util.Utility;
import com.library.base.BaseMainActivity;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.OnReverseGeocodingListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as its own OnLocationUpdatedListener, so each SmartLocation fix started here arrives
 * in onLocationUpdated.
 */
public class MainActivity extends BaseMainActivity  implements  OnLocationUpdatedListener{
    SmartLocation smartLocation;
    /**
     * Request code passed to startResolutionForResult; onActivityResult matches it to handle the
     * outcome of the location-settings dialog.
     */
    private static final int REQUEST_LOCATION =1000 ; //Location Permission
    /**
     * Delay in milliseconds before the runnable posted in initUI runs, so the splash shows for one
     * second.
     */
    private static final long SPLASH_DISPLAY_LENGTH = 1000; // Handler Splash Time
    private ProgressBar mprogressBar; // Progress UI
    Handler handler; // Handler of runnable
    Runnable runnable; // Runnable for permissions

    int REQUEST_ID = 1; //request_Id
    boolean isAllPermissions=false; // checking all permissions if true or not

    /**
     * Request code for the runtime permission request; onRequestPermissionsResult acts only on
     * this value.
     */
    private static final int PERMISSION_REQUESTED_CODE = 1; // request code

    Context context; // Context

    /**
     * Created in startLocation and reused by the success listener in triggerLocationSettingAlert,
     * so it must be assigned before the settings check runs.
     */
    private LocationGooglePlayServicesProvider provider;

    // checking network state if not available by default
    boolean isNetworkState;

    // checking wifi state if not available by default
    boolean isWifiState;

    // checking location permission if not available by default
    boolean isFineLocation;

    // checking location permission if not available by default
    boolean isCoarseLocation;

    // checking external storage permission if not available by default
    boolean isExternal;

    boolean isRareCase=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Kept for Utility.checkConnection in alertOnUI.
        context=this;
        initUI();

        initRateService();
    }

    public void initUI() {
        mprogressBar=(ProgressBar)findViewById(R.id.progressBar2);

        // Context.getColor exists only from M, so older versions fall back to Resources.getColor;
        // both tint the bar white, SRC_IN on the progress drawable and MULTIPLY on the
        // indeterminate one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mprogressBar.getProgressDrawable().setColorFilter(getColor(R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
            mprogressBar.getIndeterminateDrawable().setColorFilter(getColor(R.color.white), android.graphics.PorterDuff.Mode.MULTIPLY);
        }
        else{
            mprogressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
            mprogressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.MULTIPLY);
        }


        mprogressBar.setVisibility(View.VISIBLE);

        handler=new Handler();
        runnable = new Runnable(){

            @Override
            public void run() {

                // On M and later, permissions are granted at run time, so the request is made here
                // and the flow resumes in onRequestPermissionsResult with
                // PERMISSION_REQUESTED_CODE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Fine location is listed first, so grantResults[0] in the callback refers to
                    // it.
                    ActivityCompat.requestPermissions(MainActivity.this,
                            new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION
                                    ,
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE

                            }
                            , PERMISSION_REQUESTED_CODE);
                }
                else{
                    // Before M, permissions are granted at install, so pending posts are cleared
                    // and the flow goes straight to alertOnUI.
                    handler.removeCallbacks(runnable);
                    handler.removeCallbacksAndMessages(null);
                    alertOnUI();
                }

            }
        };

        // Runs the runnable once after SPLASH_DISPLAY_LENGTH; onDestroy removes it if the activity
        // goes away first.
        handler.postDelayed(runnable, SPLASH_DISPLAY_LENGTH);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps a pending splash runnable from requesting permissions or navigating after the
        // activity is destroyed.
        handler.removeCallbacks(runnable);
    }

    /**
     * Chooses between taking a fresh fix and reusing the saved location. With a connection and no
     * saved location name it calls startLocation; in every other case it copies any saved
     * coordinates and opens the theme screen. Offline with nothing saved, it still forwards and
     * leaves Constant.Coordinates as it was.
     */
    public void alertOnUI(){
        // Set before the checks below, so both isAllPermissions tests pass and showLocation
        // forwards once geocoding succeeds.
        isAllPermissions=true;

        if(Utility.checkConnection(context)){
            // A null saved name means no location has been chosen yet, so a live fix is needed.
            if(MyApplication.getInstance().gettingSavedLocation()==null){
                startLocation();
            }

            else if(isAllPermissions){
                if(MyApplication.getInstance().gettingSavedLocation()!=null){
                    Constant.Coordinates.latitude =MyApplication.getInstance().gettingLatitude();
                    Constant.Coordinates.longitude =MyApplication.getInstance().gettingLongitude();
                    Constant.Coordinates.cityName=MyApplication.getInstance().gettingSavedLocation();
                }
                // gettingSecondTheme defaults to true in MyApplication, so DarkSkyTheme opens
                // unless the preference was saved as false.
                if(MyApplication.getInstance().gettingSecondTheme())
                    startActivity(new Intent(getApplicationContext(), DarkSkyTheme.class));
                else
                    startActivity(new Intent(getApplicationContext(), OpenWeatherTheme.class));
                // finish takes the splash off the back stack, so Back from the theme screen does
                // not return here.
                finish();
                mprogressBar.setVisibility(View.GONE);
            }

        }else{

            // Without a connection no fix is attempted; saved coordinates are reused when present.
            if(isAllPermissions){
                if(MyApplication.getInstance().gettingSavedLocation()!=null){
                    Constant.Coordinates.latitude =MyApplication.getInstance().gettingLatitude();
                    Constant.Coordinates.longitude =MyApplication.getInstance().gettingLongitude();
                    Constant.Coordinates.cityName=MyApplication.getInstance().gettingSavedLocation();
                }

                if(MyApplication.getInstance().gettingSecondTheme())
                    startActivity(new Intent(getApplicationContext(), DarkSkyTheme.class));
                else
                    startActivity(new Intent(getApplicationContext(), OpenWeatherTheme.class));
                finish();
                mprogressBar.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Continues the M-and-later path. Only grantResults[0], the fine-location result, gates the
     * rechecks; if it was denied, both flags stay false.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case PERMISSION_REQUESTED_CODE: {

                boolean canUseExternalStorage = false;
                boolean canuselocation = false;

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    canuselocation = (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
                    canUseExternalStorage = (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

                }

                // Without location a toast is shown and nothing else runs, so the splash stays on
                // screen with its spinner.
                if (!canuselocation) {
                    Constant.Toaster(this, "It did not work without location Permission", Toast.LENGTH_LONG);

                }else
                {
                    // isAllPermissions is set first so that showLocation opens the theme screen
                    // after reverse geocoding.
                    if (MyApplication.getInstance().gettingSavedLocation() == null) {
                        isAllPermissions = true;
                        startLocation();
                    } else if (MyApplication.getInstance().gettingSavedLocation() != null) {
                        // A saved location skips the fix: its stored coordinates and name are
                        // published and the theme screen opens.
                        Constant.Coordinates.latitude = MyApplication.getInstance().gettingLatitude();
                        Constant.Coordinates.longitude = MyApplication.getInstance().gettingLongitude();
                        Constant.Coordinates.cityName = MyApplication.getInstance().gettingSavedLocation();

                        if (MyApplication.getInstance().gettingSecondTheme())
                            startActivity(new Intent(getApplicationContext(), DarkSkyTheme.class));
                        else
                            startActivity(new Intent(getApplicationContext(), OpenWeatherTheme.class));
                        finish();
                    }
                }

                break;
            }
        default:
                break;
        }
    }

    /**
     * Called by SmartLocation with the single fix started in startLocation or after the settings
     * check.
     */
    @Override
    public void onLocationUpdated(Location location) {
        Log.e("Location Starting","Location Lati:" + location.getLatitude());
        showLocation(location);
    }

    /**
     * Gets one position fix. When Utility.isLocationProviderAvailable reports no provider, the
     * provider's last location, if any, is copied into Constant.Coordinates with its city name,
     * and the settings check starts. Otherwise a one-fix request starts and reports to
     * onLocationUpdated.
     */
    public void startLocation(){
        boolean isGpsAvailable = true;
        provider = new LocationGooglePlayServicesProvider();
        provider.setCheckLocationSettings(true);
        isGpsAvailable = Utility.isLocationProviderAvailable(this);
        if(!isGpsAvailable){
            if(provider.getLastLocation()!=null){
                Constant.Coordinates.latitude =provider.getLastLocation().getLatitude();
                Constant.Coordinates.longitude =provider.getLastLocation().getLongitude();
                Constant.Coordinates.cityName =Constant.getCityNameByCoordinates(this,provider.getLastLocation().getLatitude(),provider.getLastLocation().getLongitude());
            }
            triggerLocationSettingAlert();
          }
        else {
            // oneFix stops after the first update, so onLocationUpdated runs once for each start.
            smartLocation = new SmartLocation.Builder(this).logging(true).build();
            smartLocation.location(provider).oneFix().start(this);
        }
    }

    /**
     * Publishes and saves the fix, then resolves it to a city name. Latitude and longitude go to
     * Constant.Coordinates and, through savingLocation, to preferences as strings; a null location
     * is ignored.
     */
    private void showLocation(Location location) {
        if (location != null) {
            // Six decimals, for example 12.971599 and 77.594566; the text is used only for the log
            // line.
            final String text = String.format("Latitude %.6f, Longitude %.6f",
                    location.getLatitude(),
                    location.getLongitude());
            Constant.Coordinates.latitude = location.getLatitude();
            Constant.Coordinates.longitude = location.getLongitude();
            MyApplication.getInstance().savingLocation(location.getLatitude(), location.getLongitude());
            // We are going to get the address for the current position
            Constant.Logger("Location MainHome", text);
            // Reverse geocoding runs asynchronously, so forwarding happens in its callback and not
            // here.
            SmartLocation.with(getApplicationContext()).geocoding().reverse(location, new OnReverseGeocodingListener() {
                @Override
                public void onAddressResolved(Location original, List<Address> results) {
                    // With no addresses nothing more happens: no city name is saved, the screen
                    // stays open and location updates are not stopped.
                    if (results.size() > 0) {
                        Address result = results.get(0);
                        StringBuilder builder = new StringBuilder();
                        List<String> addressElements = new ArrayList<>();
                        // Address lines are gathered from index 0 to getMaxAddressLineIndex
                        // inclusive; that index is -1 when there are none, so the loop is skipped.
                        for (int i = 0; i <= result.getMaxAddressLineIndex(); i++) {
                            addressElements.add(result.getAddressLine(i));
                            Constant.Logger("Location Sub", result.getSubLocality() + " Admin Area " + result.getAdminArea() + " Locality " + result.getLocality() + " Feature Name " + result.getFeatureName() + " Sub Area Name" + result.getSubAdminArea());
                        }
                        builder.append(TextUtils.join(", ", addressElements));
                        // Only the locality of the first address becomes the city name; it can be
                        // null when the geocoder gives none.
                        Constant.Coordinates.cityName = result.getLocality();
                        Constant.Logger("Location Address", Constant.Coordinates.cityName);

                        // Stored under autoLocationName, not savedLocationName, so
                        // gettingSavedLocation stays null and the next launch still takes a fresh
                        // fix.
                        MyApplication.getInstance().savingAutoLocationName(Constant.Coordinates.cityName);

                        if (isAllPermissions) {
                            if (MyApplication.getInstance().gettingSecondTheme())
                                startActivity(new Intent(getApplicationContext(), DarkSkyTheme.class));
                            else
                                startActivity(new Intent(getApplicationContext(), OpenWeatherTheme.class));
                            finish();
                            mprogressBar.setVisibility(View.GONE);
                        }
                        // Runs after forwarding; finish has already been called on the activity.
                        stopLocation();
                    }
                }
            });
        }
    }

        /**
         * Stops location, activity recognition and geofencing on SmartLocation instances built
         * from the application context.
         */
        private void stopLocation() {
            SmartLocation.with(getApplicationContext()).location().stop();
            SmartLocation.with(getApplicationContext()).activity().stop();
            SmartLocation.with(getApplicationContext()).geofencing().stop();
        }

    /**
     * Describes the wanted updates only for the settings check: an interval of 10000 ms, a fastest
     * interval of 5000 ms and balanced power accuracy.
     */
    private LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        return mLocationRequest;
    }

    /**
     * Asks Play Services whether the current settings satisfy that request. On success, with GPS,
     * network or general location usable, it starts the one fix with the provider set in
     * startLocation. On a resolvable failure it shows the system dialog, whose outcome arrives in
     * onActivityResult under REQUEST_LOCATION.
     */
    private void triggerLocationSettingAlert(){
        Constant.Logger("Working","Alert Working");
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(createLocationRequest());
        SettingsClient client = LocationServices.getSettingsClient(MainActivity.this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnSuccessListener(MainActivity.this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse)
            {
                Constant.Logger("OnSuccess", locationSettingsResponse.getLocationSettingsStates().isLocationPresent()+" "+locationSettingsResponse.getLocationSettingsStates().isLocationUsable());

                if (locationSettingsResponse.getLocationSettingsStates().isGpsUsable()
                        || locationSettingsResponse.getLocationSettingsStates().isNetworkLocationUsable()
                        || locationSettingsResponse.getLocationSettingsStates().isLocationUsable())
                {
                    smartLocation = new SmartLocation.Builder(MainActivity.this).logging(true).build();
                    smartLocation.location(provider).oneFix().start(MainActivity.this);

                }

            }
        });
        task.addOnCompleteListener(MainActivity.this, new OnCompleteListener<LocationSettingsResponse>()
        {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task)
            {
            }

        });
        task.addOnFailureListener(MainActivity.this, new OnFailureListener()
        {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Only resolvable failures get the dialog; any other failure leaves the splash
                // waiting.
                if (e instanceof ResolvableApiException) {

                    Constant.Logger("Error",e.getMessage());
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(MainActivity.this, REQUEST_LOCATION);
                    } catch (IntentSender.SendIntentException sendEx) {
                    }

                }
            }

        });
    }


    /**
     * Handles the outcome of the settings dialog. RESULT_OK opens the theme screen at once without
     * starting a fix, so Constant.Coordinates holds whatever startLocation copied from the last
     * location, if anything. RESULT_CANCELED only logs, and the splash stays.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_LOCATION:
                switch (resultCode) {
                    case Activity.RESULT_OK: {

                        Constant.Logger("Permission","Success");

                        if(MyApplication.getInstance().gettingSecondTheme())
                            startActivity(new Intent(getApplicationContext(), DarkSkyTheme.class));
                        else
                            startActivity(new Intent(getApplicationContext(), OpenWeatherTheme.class));
                        finish();


                        break;
                    }
                    case Activity.RESULT_CANCELED: {
                        Constant.Logger("Permission","Failure");
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
        }
    }

}
