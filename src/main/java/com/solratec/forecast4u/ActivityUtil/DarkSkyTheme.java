/*
 * Main forecast screen. After initUI wires the views, a forecast is requested through
 * CreateBuilder only when Constant.Coordinates already holds a location. Otherwise startLocation
 * takes one SmartLocation fix, and showLocation stores it, reverse-geocodes a city name and then
 * calls initService. Results arrive through the DarkSkyCallback methods, which rebuild the
 * forecast list shared with DarkSkyAdapter and keep the first day's hourly details in forecastSub
 * for the hourly screen. onDataChanged and onDataAdded fill the header and detail panel from one
 * forecast entry, and choosing a place in AddLocation restarts the activity so the new coordinates
 * are used.
 */
package com.solratec.forecast4u.ActivityUtil;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.solratec.forecast4u.Adapter.DarkSkyAdapter;
import com.solratec.forecast4u.ArrayUtil.DarkSkyWeatherDetail;
import com.solratec.forecast4u.BuilderUtil.CreateBuilder;
import com.solratec.forecast4u.ConstantUtil.Constant;
import com.solratec.forecast4u.InterfaceUtil.DarkSkyCallback;
import com.solratec.forecast4u.MyApplication;
import com.solratec.forecast4u.R;
import com.library.base.BaseAdsActivity;
import com.library.base.OnAdInterstitialListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.OnReverseGeocodingListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class DarkSkyTheme extends BaseAdsActivity implements DarkSkyCallback, OnLocationUpdatedListener {

    RelativeLayout background_layout;
    /**
     * Holds the result of Constant.todayDateIntoType, which settingBackgroundColor compares
     * against three Tags values to choose the colour theme.
     */
    String greeting;

    TextView day_Textview, temp_Text, city_Text, date_Text, summary_Text, city_detail_Text,
            weather_Text, temp_detail_Text, summary_detail_Text, rain_per_Text, humidity_per_Text,
            wind_per_Text, pressure_per_Text, dew_point_per_Text, high_per_Text, sun_per_Text, sun_Text,
            sun_set_per_Text, sun_set_Text, storm_per_Text;

    ImageView add_button;
    ImageView weather_Image;
    ImageView setting_icon;
    ImageView weather_icon;
    SlidingUpPanelLayout mLayout;
    CardView hourly_report_Card;
    StringTokenizer tokens;
    CreateBuilder createBuilder;
    String overview_Text;
    String precipetation;
    RecyclerView day_selector_recycler;
    GridLayoutManager mLayoutManager;
    DarkSkyAdapter darkSkyAdapter;
    /**
     * One inner list per element of the callback's weather list, holding that element's
     * DarkSkyWeatherDetail objects typed as Object. The callbacks clear and refill it in place,
     * never reassigning it, so the object handed to DarkSkyAdapter in initUI is the one that gets
     * updated.
     */
    ArrayList<ArrayList<Object>> forecast = new ArrayList<>();
    /**
     * Used as a scratch list while forecast is built, then left holding the first entry's hourly
     * details for HourlyForecast. It stays empty until data arrives, which makes the hourly card
     * click do nothing before then.
     */
    ArrayList<Object> forecastSub = new ArrayList<>();
    ACProgressFlower progressDialog;

    /**
     * Request code matched in onActivityResult to recognise AddLocation's result.
     */
    int LOCATION_CODE = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dark_sky_theme);
        initAdsService();
        initUI();
        // Exactly one path starts the request: when no location is known,
        // checkingLocationAvailability starts a lookup whose geocoding callback calls initService
        // later.
        if (checkingLocationAvailability()) {
            initService();
        }

    }

    public void initUI() {

        // A span count of 1 with HORIZONTAL orientation lays the day items out in a single
        // scrolling row.
        mLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        day_selector_recycler = (RecyclerView) findViewById(R.id.day_selector_recycler);
        day_selector_recycler.setLayoutManager(mLayoutManager);
        darkSkyAdapter = new DarkSkyAdapter(forecast, this);
        day_selector_recycler.setAdapter(darkSkyAdapter);
        add_button = (ImageView) findViewById(R.id.add_button);
        setting_icon = (ImageView) findViewById(R.id.setting_icon);
        setting_icon.setVisibility(View.VISIBLE);
        city_detail_Text = (TextView) findViewById(R.id.city_detail_Text);
        weather_Text = (TextView) findViewById(R.id.weather_Text);
        temp_detail_Text = (TextView) findViewById(R.id.temp_detail_Text);
        summary_detail_Text = (TextView) findViewById(R.id.summary_detail_Text);
        rain_per_Text = (TextView) findViewById(R.id.rain_per_Text);
        humidity_per_Text = (TextView) findViewById(R.id.humidity_per_Text);
        wind_per_Text = (TextView) findViewById(R.id.wind_per_Text);
        storm_per_Text = (TextView) findViewById(R.id.storm_per_Text);
        pressure_per_Text = (TextView) findViewById(R.id.pressure_per_Text);
        dew_point_per_Text = (TextView) findViewById(R.id.dew_point_per_Text);
        high_per_Text = (TextView) findViewById(R.id.high_per_Text);
        sun_per_Text = (TextView) findViewById(R.id.sun_per_Text);
        sun_Text = (TextView) findViewById(R.id.sun_Text);
        sun_set_per_Text = (TextView) findViewById(R.id.sun_set_per_Text);
        sun_set_Text = (TextView) findViewById(R.id.sun_set_Text);
        weather_Image = (ImageView) findViewById(R.id.weather_Image);
        background_layout = (RelativeLayout) findViewById(R.id.background_layout);
        day_Textview = (TextView) findViewById(R.id.day_Textview);
        temp_Text = (TextView) findViewById(R.id.temp_Text);
        city_Text = (TextView) findViewById(R.id.city_Text);
        date_Text = (TextView) findViewById(R.id.date_Text);
        weather_icon = (ImageView) findViewById(R.id.weather_icon);
        summary_Text = (TextView) findViewById(R.id.summary_Text);
        hourly_report_Card = (CardView) findViewById(R.id.hourly_report_Card);
        // Must run after background_layout, day_Textview and hourly_report_Card are found, since
        // it changes all three.
        settingBackgroundColor();
        mLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Constant.Logger("Panel", "onPanelStateChanged " + newState.name());
                // The state is compared by enum name. An interstitial is shown every time the
                // panel becomes fully expanded, not just the first time.
                if (newState.name().equals("EXPANDED")) {
                    showInterstitialAds(new OnAdInterstitialListener() {
                        @Override
                        public void onNext() {
                        }
                    });
                }
            }
        });
        hourly_report_Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forecastSub.size() > 0) {
                    Intent intent = new Intent(DarkSkyTheme.this, HourlyForecast.class);
                    // The list is passed through the Serializable overload of putExtra, because
                    // its static type is ArrayList<Object>.
                    intent.putExtra(Constant.IntentName.hourlyData, forecastSub);
                    startActivity(intent);
                }
            }
        });
        setting_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DarkSkyTheme.this, Setting.class));
            }
        });
        add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back to onActivityResult under LOCATION_CODE.
                startActivityForResult(new Intent(getApplicationContext(), AddLocation.class), LOCATION_CODE);
            }
        });
    }

    public boolean checkingLocationAvailability() {
        boolean checker = true;
        // A zero in either coordinate counts as "no location yet". For example, latitude 0.0 with
        // longitude 10.5 still triggers a fresh lookup.
        if (Constant.Coordinates.latitude == 0 || Constant.Coordinates.longitude == 0) {
            startLocation();
            checker = false;
        }
        return checker;
    }

    public void initService() {
        // Packs the API key from resources, device locale, forecast type, list category, loading
        // text and the current static coordinates. process() then starts the request, whose
        // results come back to this activity because it is set as the callback.
        createBuilder = new CreateBuilder()
                .setContext(this).setDarkSkyApi(getString(R.string.dark_sky_map_api))
                .setDarkSkyCallback(this).setLanguage(getResources().getConfiguration().locale).setType(Constant.Type.FIVE_DAYS_FORECASTING)
                .setLoading(Constant.Tags.loading).setCategory(Constant.Type.LIST).setLattitude(Constant.Coordinates.latitude)
                .setLongitude(Constant.Coordinates.longitude);
        createBuilder.process();

    }

    public void settingBackgroundColor() {
        // If the greeting matches none of the three tags, the backgrounds and colours from the
        // layout stay unchanged. Also called from onDataChanged, so the theme follows the time of
        // day on each selection.
        greeting = Constant.todayDateIntoType();
        if (greeting.equals(Constant.Tags.goodMorning)) {
            background_layout.setBackgroundResource(R.drawable.morning_gd_bg);
            day_Textview.setTextColor(getResources().getColor(R.color.DarkBlueTrans));
            hourly_report_Card.setCardBackgroundColor(getResources().getColor(R.color.BlueButton));
        } else if (greeting.equals(Constant.Tags.goodAfterNoon)) {
            background_layout.setBackgroundResource(R.drawable.noon_gd_bg);
            day_Textview.setTextColor(getResources().getColor(R.color.DarKOrangeTrans));
            hourly_report_Card.setCardBackgroundColor(getResources().getColor(R.color.OrangeButton));
        } else if (greeting.equals(Constant.Tags.goodNight)) {
            background_layout.setBackgroundResource(R.drawable.night_gd_bg);
            day_Textview.setTextColor(getResources().getColor(R.color.DarkBlackTrans));
            hourly_report_Card.setCardBackgroundColor(getResources().getColor(R.color.BlackButton));
        }

    }

    @Override
    public void onNetworkProblem(ArrayList<ArrayList<DarkSkyWeatherDetail>> weather) {
        // Identical rebuild to onSuccess, so a network problem still displays whatever weather
        // list the builder supplies. weather and its first inner list must be non-empty, since
        // get(0).get(0) is read after the loop.
        forecast.clear();
        forecastSub = new ArrayList<>();
        // Each pass copies one weather element into forecastSub, adds that list to forecast, then
        // starts a new one. With 3 elements, forecast ends with 3 inner lists and forecastSub is a
        // fresh empty list.
        for (int i = 0; i < weather.size(); i++) {
            forecastSub.addAll(weather.get(i));
            forecast.add(forecastSub);
            forecastSub = new ArrayList<>();
        }
        // forecastSub is refilled with the first day's first detail's hourly entries, which the
        // hourly card later sends on.
        forecastSub.addAll(weather.get(0).get(0).getWeatherDetails());
        ((DarkSkyWeatherDetail) forecast.get(0).get(0)).setSelect(true);
        Constant.Logger("Size at Success", String.valueOf(forecast.size()) + " " + weather.size());
        darkSkyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(ArrayList<ArrayList<DarkSkyWeatherDetail>> weather) {
        // Rebuilds forecast from the successful result exactly as onNetworkProblem does; see the
        // trace there.
        forecast.clear();
        forecastSub = new ArrayList<>();
        for (int i = 0; i < weather.size(); i++) {
            forecastSub.addAll(weather.get(i));
            forecast.add(forecastSub);
            forecastSub = new ArrayList<>();
        }
        forecastSub.addAll(weather.get(0).get(0).getWeatherDetails());
        ((DarkSkyWeatherDetail) forecast.get(0).get(0)).setSelect(true);
        Constant.Logger("Size at Success", String.valueOf(forecast.size()) + " " + weather.size() + " " + weather.get(0).get(0).getTemp());
        darkSkyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        // Only a toast is shown; forecast keeps its previous contents.
        Constant.Toaster(this, Constant.Tags.dweatherReportFailure, Toast.LENGTH_SHORT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A place chosen in AddLocation has already been written to Constant.Coordinates, so
        // starting a fresh copy of this activity and finishing this one makes the new onCreate
        // fetch the forecast for it.
        if (requestCode == LOCATION_CODE && resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(this, DarkSkyTheme.class));
            finish();
        }
    }

    public void onDataChanged(int position) {
        // Reads the first detail of the forecast entry at position, so position must lie within
        // forecast.
        DarkSkyWeatherDetail darkSkyDetail = ((DarkSkyWeatherDetail) forecast.get(position).get(0));
        // Splitting on "." keeps only the integer part for display, so "23.7" gives "23". A
        // temperature with no dot is kept whole, and an empty string makes nextToken throw
        // NoSuchElementException.
        tokens = new StringTokenizer(darkSkyDetail.getTemp(), ".");
        String temp = tokens.nextToken();
        // Any rain chance above zero counts as rain: "0.5" gives "rain" and "0" gives "no". The
        // word is passed into the summary sentence built below.
        precipetation = Double.parseDouble(darkSkyDetail.getRainChances()) > 0 ? "rain" : "no";
        // The summary receives the full getTemp value with decimals, while the temperature views
        // show the truncated temp.
        overview_Text = Constant.StringCreator(darkSkyDetail.getName(), darkSkyDetail.getTemp() ,
                darkSkyDetail.getCityName(), precipetation ,
                darkSkyDetail.getMaxTemp(), darkSkyDetail.getMaxTime() ,
                darkSkyDetail.getMinTemp(), darkSkyDetail.getMinTime() ,
                "" , false);
        city_detail_Text.setText(darkSkyDetail.getCityName());
        weather_Text.setText(darkSkyDetail.getName());
        temp_detail_Text.setText(temp + Constant.Tags.celcious);
        summary_detail_Text.setText(overview_Text);
        rain_per_Text.setText(darkSkyDetail.getRainChances() + Constant.Tags.percent);
        humidity_per_Text.setText(darkSkyDetail.getHumidity() + Constant.Tags.percent);
        wind_per_Text.setText(darkSkyDetail.getWind() + Constant.Tags.wind);
        pressure_per_Text.setText(darkSkyDetail.getPressure() + Constant.Tags.pressure);
        dew_point_per_Text.setText(darkSkyDetail.getDewPoint() + Constant.Tags.celcious);
        high_per_Text.setText(darkSkyDetail.getMaxTemp() + Constant.Tags.celcious);
        storm_per_Text.setText(darkSkyDetail.getStormChances() + Constant.Tags.okta);
        sun_per_Text.setText(darkSkyDetail.getSunRise());
        sun_set_per_Text.setText(darkSkyDetail.getSunSet());
        weather_Image.setImageResource(darkSkyDetail.getIcon());
        settingBackgroundColor();
        day_Textview.setText(darkSkyDetail.getNameofDay());
        temp_Text.setText(temp);
        weather_icon.setImageResource(darkSkyDetail.getIcon());
        city_Text.setText(darkSkyDetail.getCityName());
        date_Text.setText(darkSkyDetail.getDate());
        summary_Text.setText(darkSkyDetail.getName());
    }


    /**
     * Fills only the header views from the first detail of the first entry of the given list,
     * leaving the detail panel untouched. The local tokens shadows the field of the same name.
     */
    public void onDataAdded(ArrayList<ArrayList<DarkSkyWeatherDetail>> weather) {
        DarkSkyWeatherDetail darkSkyDetail = weather.get(0).get(0);
        StringTokenizer tokens = new StringTokenizer(darkSkyDetail.getTemp(), ".");
        String temp = tokens.nextToken();
        day_Textview.setText(darkSkyDetail.getNameofDay());
        temp_Text.setText(temp);
        weather_icon.setImageResource(darkSkyDetail.getIcon());
        city_Text.setText(darkSkyDetail.getCityName());
        date_Text.setText(darkSkyDetail.getDate());
        summary_Text.setText(darkSkyDetail.getName());
    }

    @Override
    public void onLocationUpdated(Location location) {
        // Called once, because startLocation requests a single fix.
        showLocation(location);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops all SmartLocation services and dismisses a still-visible progress dialog, so
        // neither outlives the destroyed activity.
        stopLocation();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void startLocation() {
        LocationGooglePlayServicesProvider provider = new LocationGooglePlayServicesProvider();
        provider.setCheckLocationSettings(true);
        // The dialog is kept in a field so that both showLocation's geocoding callback and
        // onDestroy can dismiss it.
        progressDialog = Constant.showDialog(this, "Fetching Location..");
        SmartLocation smartLocation = new SmartLocation.Builder(this).logging(true).build();
        // oneFix delivers a single update to this activity as the OnLocationUpdatedListener.
        smartLocation.location(provider).oneFix().start(this);
    }

    private void showLocation(Location location) {
        // With a null location nothing further runs: the dialog stays up and no forecast is
        // requested.
        if (location != null) {
            final String text = String.format("Latitude %.6f, Longitude %.6f",
                    location.getLatitude(),
                    location.getLongitude());
            // The coordinates are stored statically and persisted before geocoding, so initService
            // has them even when no address is found.
            Constant.Coordinates.latitude = location.getLatitude();
            Constant.Coordinates.longitude = location.getLongitude();
            MyApplication.getInstance().savingLocation(location.getLatitude(), location.getLongitude());
            Constant.Logger("Location MainHome", text);
            SmartLocation.with(getApplicationContext()).geocoding().reverse(location, new OnReverseGeocodingListener() {
                @Override
                public void onAddressResolved(Location original, List<Address> results) {
                    // With no results, the city name is left unchanged, but the dialog is still
                    // dismissed and the forecast still requested.
                    if (results.size() > 0) {
                        Address result = results.get(0);
                        StringBuilder builder = new StringBuilder();
                        ArrayList<String> addressElements = new ArrayList<>();
                        // getMaxAddressLineIndex is inclusive, hence <=; a value of -1 yields no
                        // address lines.
                        for (int i = 0; i <= result.getMaxAddressLineIndex(); i++) {
                            addressElements.add(result.getAddressLine(i));
                            Constant.Logger("Location Sub", result.getSubLocality() + " Admin Area " + result.getAdminArea() + " Locality " + result.getLocality() + " Feature Name " + result.getFeatureName() + " Sub Area Name" + result.getSubAdminArea());
                        }
                        builder.append(TextUtils.join(", ", addressElements));
                        // The locality becomes the city name and is saved as the automatically
                        // detected location name.
                        Constant.Coordinates.cityName = result.getLocality();
                        Constant.Logger("Location Address", Constant.Coordinates.cityName);
                        MyApplication.getInstance().savingAutoLocationName(Constant.Coordinates.cityName);
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The forecast request starts only here on the lookup path, after the
                    // coordinates are set; location updates are then stopped.
                    initService();
                    stopLocation();
                }
            });
        }
    }

    /**
     * Stops location, activity recognition, geofencing and geocoding through SmartLocation, using
     * the application context.
     */
    private void stopLocation() {
        SmartLocation.with(getApplicationContext()).location().stop();
        SmartLocation.with(getApplicationContext()).activity().stop();
        SmartLocation.with(getApplicationContext()).geofencing().stop();
        SmartLocation.with(getApplicationContext()).geocoding().stop();
    }
}
