/*
 * Main weather screen with a horizontal pager for today's weather and a vertical list of later
 * forecast groups inside a sliding-up panel. On creation it fills both lists with placeholders. If
 * Constant.Coordinates already holds a nonzero position, it requests the current and five-day
 * forecasts at once. Otherwise it first takes a single location fix, reverse-geocodes it and
 * requests both forecasts from the geocoding callback. Results arrive through the Callbacks
 * methods, which drop placeholders and append weather data to the two lists before notifying the
 * adapters; adding a location restarts the activity.
 */
package com.solratec.forecast4u;

import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.solratec.forecast4u.ActivityUtil.AddLocation;
import com.solratec.forecast4u.ActivityUtil.Setting;
import com.solratec.forecast4u.Adapter.ForecastAdapter;
import com.solratec.forecast4u.Adapter.PagerWeatherAdapter;
import com.solratec.forecast4u.ArrayUtil.WeatherDetail;
import com.solratec.forecast4u.BuilderUtil.CreateBuilder;
import com.solratec.forecast4u.ConstantUtil.Constant;
import com.solratec.forecast4u.InterfaceUtil.Callbacks;
import com.library.base.BaseAdsActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.OnReverseGeocodingListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OpenWeatherTheme extends BaseAdsActivity implements Callbacks, OnLocationUpdatedListener {

    /**
     * Request code for the AddLocation screen, matched again in onActivityResult.
     */
    private static final int LOCATION_CODE = 1;
    /**
     * Created by startLocation and dismissed either when geocoding finishes or when the activity
     * is destroyed.
     */
    ACProgressFlower progressDialog;
    ImageView add_button, setting_icon;
    LinearLayout slider_cardView;
    SlidingUpPanelLayout mLayout;
    /**
     * Backs the pager adapter; the code mutates this list in place and notifies rather than
     * reassigning it.
     */
    ArrayList<Object> objectArrayList = new ArrayList<>();
    /**
     * Backs the forecast adapter, with one inner list per forecast group.
     */
    ArrayList<ArrayList<Object>> forecast = new ArrayList<>();
    /**
     * Buffer that is filled with one group, added to forecast, then replaced by a new list, so
     * each added row is a distinct list.
     */
    ArrayList<Object> forecastSub = new ArrayList<>();
    ArrayList<Object> dummyObject = new ArrayList<>();


    RecyclerView weatherRecycler, forecastingRecycler;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView.LayoutManager mLayoutManagerForecast;
    PagerWeatherAdapter pagerWeatherAdapter;
    ForecastAdapter forecastAdapter;
    CreateBuilder createBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing);
        initAdsService();
        initUI();
        // When this is false, the fetch is deferred to the geocoding callback that startLocation
        // sets off.
        if (checkingLocationAvailability()) {
            currentDayForecasting();
            fiveDayForecasting();
        }

    }

    public void initUI() {
        dummyEntry();
        Constant.Logger("Count", String.valueOf(forecast.size()));
        // A grid with a span of 1 lays items out as a single row that scrolls horizontally.
        mLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        mLayoutManagerForecast = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);


        weatherRecycler = findViewById(R.id.weather_recyler_view);
        weatherRecycler.setLayoutManager(mLayoutManager);
        pagerWeatherAdapter = new PagerWeatherAdapter(objectArrayList, this);
        weatherRecycler.setAdapter(pagerWeatherAdapter);

        setting_icon = findViewById(R.id.setting_icon);
        setting_icon.setVisibility(View.VISIBLE);

        forecastingRecycler = findViewById(R.id.weather_forecasting_recycler_view);
        forecastingRecycler.setLayoutManager(mLayoutManagerForecast);
        forecastAdapter = new ForecastAdapter(this, forecast);
        forecastingRecycler.setAdapter(forecastAdapter);

        slider_cardView = findViewById(R.id.slider_cardView);
        add_button = findViewById(R.id.add_button);
        mLayout = findViewById(R.id.sliding_layout);

        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {
            }

            @Override
            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Constant.Logger("Panel", "onPanelStateChanged " + newState.name());
                // The panel state is passed on by its enum name as a string.
                initListUi(newState.name());
            }
        });

        add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result comes back in onActivityResult under LOCATION_CODE.
                startActivityForResult((new Intent(getApplicationContext(), AddLocation.class)), LOCATION_CODE);
            }
        });


        setting_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OpenWeatherTheme.this, Setting.class));
            }
        });


    }


    public boolean checkingLocationAvailability() {
        boolean status = false;
        // A zero in either coordinate counts as no position, so a real position exactly on the
        // equator or the prime meridian also triggers a new fix.
        if (Constant.Coordinates.latitude != 0 && Constant.Coordinates.longitude != 0) {
            status = true;
        } else {
            status = false;
            startLocation();
        }

        return status;
    }


    public void initListUi(String state) {
        // Other states, such as dragging, leave the card's visibility unchanged.
        if (state.equals("EXPANDED")) {
            slider_cardView.setVisibility(View.GONE);
            // The forecast adapter is also refreshed on expand, after onSuccess and
            // onNetworkProblem have notified it.
            forecastAdapter.notifyDataSetChanged();
        } else if (state.equals("COLLAPSED")) {
            slider_cardView.setVisibility(View.VISIBLE);
        }
    }

    public void fiveDayForecasting() {
        // Differs from currentDayForecasting only in type and category, and each call replaces the
        // createBuilder field.
        createBuilder = new CreateBuilder()
                .setContext(this)
                .setApiKey(getString(R.string.weather_map_api))
                .setCallback(this)
                .setLanguage(getResources().getConfiguration().locale)
                .setType(Constant.Type.FIVE_DAYS_FORECASTING)
                .setLoading(Constant.Tags.loading)
                .setCategory(Constant.Type.LIST)
                .setLattitude(Constant.Coordinates.latitude)
                .setLongitude(Constant.Coordinates.longitude);
        createBuilder.process();
    }

    public void currentDayForecasting() {
        createBuilder = new CreateBuilder()
                .setContext(this)
                .setApiKey(getString(R.string.weather_map_api))
                .setCallback(this)
                .setLanguage(getResources().getConfiguration().locale)
                .setType(Constant.Type.CURRENT_FORECASTING)
                .setLoading(Constant.Tags.loading)
                .setCategory(Constant.Type.PAGER)
                .setLattitude(Constant.Coordinates.latitude)
                .setLongitude(Constant.Coordinates.longitude);
        createBuilder.process();
    }

    // Placeholder entries shown until real weather data replaces them
    public void dummyEntry() {
        // Gives the pager list one entry that is not a WeatherDetail, which the callbacks later
        // clear.
        objectArrayList.add("");
        dummyObject.add("Testing");
        // forecast receives seven references to the one dummyObject list, so after this method
        // every placeholder row holds the same four strings.
        forecast.add(dummyObject);
        dummyObject.add("Oka");
        forecast.add(dummyObject);
        dummyObject.add("fine");
        forecast.add(dummyObject);
        dummyObject.add("Good");
        forecast.add(dummyObject);
        forecast.add(dummyObject);
        forecast.add(dummyObject);
        forecast.add(dummyObject);
    }

    @Override
    public void onNetworkProblem(ArrayList<ArrayList<WeatherDetail>> weather) {

        // Placeholders are cleared only when the first entry is not a WeatherDetail; if real data
        // is already present, new entries are appended after it.
        if (objectArrayList.size() > 0) {
            if (objectArrayList.get(0) instanceof WeatherDetail) {

            } else {
                objectArrayList.clear();
            }
        }
        // Group 0 feeds the pager, and groups from index 1 on feed the forecast list.
        objectArrayList.addAll(weather.get(0));
        pagerWeatherAdapter.notifyDataSetChanged();

        if (forecast.size() > 0) {
            // Checks the first element of the first row to tell placeholders from weather data.
            if (forecast.get(0).get(0) instanceof WeatherDetail) {

            } else {
                forecast.clear();
            }
        }

        // For example, a weather list of 4 groups adds groups 1, 2 and 3 as three new rows.
        for (int q = 1; q < weather.size(); q++) {
            forecastSub.addAll(weather.get(q));
            forecast.add(forecastSub);
            forecastSub = new ArrayList<>();
        }
        forecastAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(ArrayList<ArrayList<WeatherDetail>> weather) {

        if (objectArrayList.size() > 0) {
            if (objectArrayList.get(0) instanceof WeatherDetail) {

            } else {
                objectArrayList.clear();
            }
        }

        // Scans the groups in order and adds only the first whose first entry's date parses to
        // today. A group whose date fails to parse is skipped and the scan continues; if no group
        // is today, the pager gets nothing new.
        for (int p = 0; p < weather.size(); p++) {
            try {

                SimpleDateFormat dateFormat = new SimpleDateFormat(Constant.DateFormat.date);
                Date date = dateFormat.parse(weather.get(p).get(0).getDate());
                if (Constant.isToday(date)) {
                    objectArrayList.addAll(weather.get(p));
                    pagerWeatherAdapter.notifyDataSetChanged();
                    break;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (forecast.size() > 0) {
            if (forecast.get(0).get(0) instanceof WeatherDetail) {
            } else {
                forecast.clear();
            }
        }
        // Unlike the pager, forecast rows always start at index 1, even when group 0 was not
        // today's.
        for (int q = 1; q < weather.size(); q++) {
            forecastSub.addAll(weather.get(q));
            forecast.add(forecastSub);
            forecastSub = new ArrayList<>();
        }
        forecastAdapter.notifyDataSetChanged();

    }

    @Override
    public void onCurrentWeather(WeatherDetail weatherDetail) {

        // Appends the single current-weather entry after the same placeholder check as the other
        // callbacks.
        if (objectArrayList.size() > 0) {
            if (objectArrayList.get(0) instanceof WeatherDetail) {

            } else {
                objectArrayList.clear();
            }
        }
        objectArrayList.add(weatherDetail);
        pagerWeatherAdapter.notifyDataSetChanged();

    }

    @Override
    public void onFailure() {
        // Neither list is touched on failure, so the placeholders or earlier data stay visible.
        Constant.Toaster(this, Constant.Tags.weatherReportFailure, Toast.LENGTH_SHORT);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOCATION_CODE) {
            if (resultCode == RESULT_OK) {
                // Restarting reruns onCreate, so both requests use whatever Constant.Coordinates
                // holds at that point.
                startActivity(new Intent(this, OpenWeatherTheme.class));
                finish();
            }
        }
    }


    @Override
    public void onLocationUpdated(Location location) {
        // Because startLocation requests oneFix, this runs for that single fix.
        showLocation(location);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location services before dismissing any dialog still showing from startLocation.
        stopLocation();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void startLocation() {
        LocationGooglePlayServicesProvider provider = new LocationGooglePlayServicesProvider();
        // Has the provider check the device location settings before fetching.
        provider.setCheckLocationSettings(true);
        progressDialog = Constant.showDialog(this, "Fetching Location..");
        SmartLocation smartLocation = new SmartLocation.Builder(this).logging(true).build();
        // Requests one fix, delivered to this activity through onLocationUpdated.
        smartLocation.location(provider).oneFix().start(this);
    }

    private void showLocation(Location location) {
        // A null location does nothing further.
        if (location != null) {
            final String text = String.format("Latitude %.6f, Longitude %.6f", location.getLatitude(), location.getLongitude());
            // Stored in the static coordinates so that a later checkingLocationAvailability
            // returns true without a new fix.
            Constant.Coordinates.latitude = location.getLatitude();
            Constant.Coordinates.longitude = location.getLongitude();
            MyApplication.getInstance().savingLocation(location.getLatitude(), location.getLongitude());
            Constant.Logger("Location MainHome", text);
            SmartLocation.with(getApplicationContext()).geocoding().reverse(location, new OnReverseGeocodingListener() {
                @Override
                public void onAddressResolved(Location original, List<Address> results) {
                    // With no address the city name stays as it was, and the forecast is still
                    // requested.
                    if (results.size() > 0) {
                        Address address = results.get(0);
                        StringBuilder sb = new StringBuilder();
                        List<String> addressElements = new ArrayList<String>();
                        // getMaxAddressLineIndex is the last valid index, hence the inclusive
                        // bound.
                        for (int x = 0; x <= address.getMaxAddressLineIndex(); x++) {
                            addressElements.add(address.getAddressLine(x));
                            Constant.Logger("Location Sub", address.getSubLocality() + " Admin Area " + address.getAdminArea() + " Locality " + address.getLocality()
                                    + " Feature Name " + address.getFeatureName() + " Sub Area Name" + address.getSubAdminArea());

                        }
                        sb.append(TextUtils.join(", ", addressElements));
                        // Only the locality becomes the city name; Android's Address can return
                        // null for it.
                        Constant.Coordinates.cityName = address.getLocality();
                        Constant.Logger("Location Address", Constant.Coordinates.cityName);
                        MyApplication.getInstance().savingAutoLocationName(Constant.Coordinates.cityName);
                    }

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // After a fresh fix, the forecasts are requested only here, once geocoding has
                    // answered.
                    currentDayForecasting();
                    fiveDayForecasting();
                    stopLocation();
                }
            });

        }
    }

    private void stopLocation() {
        // Stops all four SmartLocation services; it is called from both the geocoding callback and
        // onDestroy.
        SmartLocation.with(getApplicationContext()).location().stop();
        SmartLocation.with(getApplicationContext()).activity().stop();
        SmartLocation.with(getApplicationContext()).geofencing().stop();
        SmartLocation.with(getApplicationContext()).geocoding().stop();


    }
}
