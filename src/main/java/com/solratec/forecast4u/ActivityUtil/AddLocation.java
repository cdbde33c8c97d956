/*
 * Manages the saved-places list and lets the user pick a forecast location. The list is persisted
 * as one JSON string through MyApplication, so initUI reads it back with Gson into a Response and
 * hands the resulting list to LocationAdapter. The search icon opens the Play Services place
 * picker, each picked place is appended in onActivityResult, and onChanged then saves the whole
 * list again and refreshes the view. Tapping an entry copies its city and coordinates into the
 * static Constant.Coordinates fields and returns RESULT_OK to the opener. initUI must run before
 * onChanged, because onChanged uses the gson instance and views it assigns.
 */
package com.solratec.forecast4u.ActivityUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.Gson;
import com.solratec.forecast4u.Adapter.LocationAdapter;
import com.solratec.forecast4u.ConstantUtil.Constant;
import com.solratec.forecast4u.JsonUtil.AllPlaces;
import com.solratec.forecast4u.JsonUtil.Response;
import com.solratec.forecast4u.MyApplication;
import com.solratec.forecast4u.R;
import com.library.base.BaseAdsActivity;
import com.library.base.OnAdInterstitialListener;

import java.util.ArrayList;

public class AddLocation extends BaseAdsActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches to recognise the place picker's result.
     */
    static final int PLACE_PICKER_REQUEST = 999;
    ImageView back_Button;
    ImageView search_Button;
    TextView menu_Text;
    ListView location_listview;
    LocationAdapter locationAdapter;
    RelativeLayout no_location;
    ImageView add_button;
    Response response;
    Gson gson;
    /**
     * Starts empty so the adapter and the size checks work when nothing has been saved yet; it is
     * replaced by the deserialized list only when stored JSON exists.
     */
    ArrayList<AllPlaces> allPlacesArrayList = new ArrayList<>();
    ImageView setting_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location);
        initAdsService();
        initUI();
    }

    public void initUI() {

        gson = new Gson();
        // A null stored string means no places were ever saved, so the empty list above is kept.
        if(MyApplication.getInstance().gettingLocation()!=null)
        {
            response = gson.fromJson(MyApplication.getInstance().gettingLocation(),Response.class);
            allPlacesArrayList = response.getAllPlacesArrayList();
        }
        add_button = (ImageView) findViewById(R.id.add_button);
        add_button.setVisibility(View.GONE);
        setting_icon = (ImageView) findViewById(R.id.setting_icon);
        setting_icon.setVisibility(View.GONE);
        no_location = (RelativeLayout) findViewById(R.id.no_location);
        search_Button = (ImageView) findViewById(R.id.search_icon);
        search_Button.setVisibility(View.VISIBLE);
        back_Button = (ImageView) findViewById(R.id.back_Button);
        back_Button.setVisibility(View.VISIBLE);
        // The interstitial is shown each time this screen opens; the empty onNext means nothing
        // runs after the ad.
        showInterstitialAds(new OnAdInterstitialListener() {
            @Override
            public void onNext() {
            }
        });
        menu_Text = (TextView) findViewById(R.id.menu_Text);
        menu_Text.setText(Constant.Tags.addLocationText);
        location_listview = (ListView) findViewById(R.id.location_listview);
        locationAdapter = new LocationAdapter(this, allPlacesArrayList);
        location_listview.setAdapter(locationAdapter);
        // With zero places the "no location" placeholder is shown and the list hidden, otherwise
        // the reverse; onChanged repeats this check after every change.
        if (allPlacesArrayList.size() < 1) {
            no_location.setVisibility(View.VISIBLE);
            location_listview.setVisibility(View.GONE);
        } else {
            no_location.setVisibility(View.GONE);
            location_listview.setVisibility(View.VISIBLE);
        }
        back_Button.setOnClickListener(this);
        search_Button.setOnClickListener(this);
    }

    /**
     * If Play Services is missing or needs repair, the exception is only printed, so tapping
     * search has no visible effect.
     */
    public void openPlacePicker() {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        try {
            startActivityForResult(builder.build(this), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after allPlacesArrayList is modified: refreshes the adapter, then serializes the full
     * list wrapped in a Response and stores it with savingLocation, so the next initUI restores
     * exactly this list. Finally it toggles the empty-state view.
     */
    public void onChanged() {
        locationAdapter.notifyDataSetChanged();
        MyApplication.getInstance().savingLocation(gson.toJson(new Response(allPlacesArrayList)));
        Constant.d("All Place Gson",gson.toJson(new Response(allPlacesArrayList)));
        if (allPlacesArrayList.size() < 1) {
            no_location.setVisibility(View.VISIBLE);
            location_listview.setVisibility(View.GONE);
        } else {
            no_location.setVisibility(View.GONE);
            location_listview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * position indexes allPlacesArrayList directly. DarkSkyTheme reacts to RESULT_OK by restarting
     * itself, and its initService then reads the Constant.Coordinates values written here.
     */
    public void onItemClick(int position) {
        Constant.Logger("Clicking", "Working");
        Constant.Coordinates.cityName = allPlacesArrayList.get(position).getCityName();
        Constant.Coordinates.latitude = allPlacesArrayList.get(position).getLatitude();
        Constant.Coordinates.longitude = allPlacesArrayList.get(position).getLongitude();
        setResult(Activity.RESULT_OK);
        AddLocation.this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no place, so only RESULT_OK is handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PLACE_PICKER_REQUEST:
                    Place place = PlacePicker.getPlace(this, data);
                    // name is used only in the log line below.
                    String name = String.format("Place: %s", place.getName());
                    double latitude = place.getLatLng().latitude;
                    double longitude = place.getLatLng().longitude;
                    // The city name is looked up again from the picked coordinates instead of
                    // taken from the place. getAddress returns a CharSequence, which is cast to
                    // String for AllPlaces.
                    allPlacesArrayList.add(new AllPlaces(latitude, longitude, Constant.getCityNameByCoordinates(this, latitude, longitude), (String) place.getAddress()));
                    onChanged();
                    Constant.Logger("Place Picker", name + " Address: " + Constant.getCityNameByCoordinates(this, latitude, longitude));
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        // RESULT_CANCELED tells DarkSkyTheme not to reload for a new location.
        if (v == back_Button) {
            setResult(Activity.RESULT_CANCELED);
            AddLocation.this.finish();
        }
        if (v == search_Button) {
            openPlacePicker();
        }
    }
}
