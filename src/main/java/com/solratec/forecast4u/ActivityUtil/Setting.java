/*
 * Settings screen for the saved location, the theme flag, sharing and the about page. All
 * persistent state lives in the MyApplication singleton, which this activity reads and writes. A
 * location is chosen through the Play services PlacePicker and arrives in onActivityResult. From
 * there the coordinates and a derived city name are stored. Clearing the location, picking a new
 * one and flipping the theme switch all start MainActivity and finish this screen. Back therefore
 * does not return here after any of those changes. An interstitial ad is requested every time the
 * screen is built.
 */
package com.solratec.forecast4u.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.solratec.forecast4u.ConstantUtil.Constant;
import com.solratec.forecast4u.MainActivity;
import com.solratec.forecast4u.MyApplication;
import com.solratec.forecast4u.R;
import com.solratec.forecast4u.Util.Utility;
import com.library.base.BaseAdsActivity;
import com.library.base.OnAdInterstitialListener;

public class Setting extends BaseAdsActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    ImageView back_Button, add_Button;
    TextView select_Button, share_Button,menu_Text, location_selector_Text;
    LinearLayout about_Layout,delete_btn;
    Switch theme_switch;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to recognise
     * the picker's reply.
     */
    final int PLACE_PICKER_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initAdsService();
        initUI();
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs rather than else-ifs, but each compares against a different
        // stored view, so a click matches at most one of them.
        if (v == back_Button) {
            finish();
        }
        if (v == select_Button) {
            openPlacePicker();
        }
        if (v == delete_btn)
        {
            // After clearing, the label is rebuilt from whatever gettingSavedLocation now returns.
            // It shows the "selected" text only if that is still non-null.
            MyApplication.getInstance().clearSelectedLocation();
            if (MyApplication.getInstance().gettingSavedLocation() != null)
            {
                location_selector_Text.setText(Constant.Tags.locationSelector_selected + " " +
                        MyApplication.getInstance().gettingSavedLocation());
            }
            else{
                location_selector_Text.setText(Constant.Tags.locationSelector_unselected);
            }
            // MainActivity is started and this screen finished, so the user lands on the main
            // screen rather than back in settings.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
        if (v == share_Button)
        {
            Utility.shareApp(this);
        }
        if (v == about_Layout)
        {
            startActivity(new Intent(getApplicationContext(),AboutUs.class));
        }
    }

    public void initUI()

    {    back_Button = (ImageView) findViewById(R.id.back_Button);
         back_Button.setVisibility(View.VISIBLE);
         delete_btn = (LinearLayout) findViewById(R.id.delete_btn);
         menu_Text = (TextView) findViewById(R.id.menu_Text);
         menu_Text.setText(Constant.Tags.settingText);
        about_Layout = (LinearLayout) findViewById(R.id.about_Layout);
        location_selector_Text = (TextView) findViewById(R.id.location_selector_Text);
        // A non-null saved location produces the "selected" text followed by a space and the
        // stored name; null produces the "unselected" text.
        if (MyApplication.getInstance().gettingSavedLocation() != null)
        {
            location_selector_Text.setText(Constant.Tags.locationSelector_selected + " " +
                    MyApplication.getInstance().gettingSavedLocation());
        }
        else{
            location_selector_Text.setText(Constant.Tags.locationSelector_unselected);
        }
        add_Button = (ImageView) findViewById(R.id.add_button);
        add_Button.setVisibility(View.GONE);
         select_Button = (TextView) findViewById(R.id.select_Button);
         share_Button = (TextView) findViewById(R.id.share_Button);
        theme_switch = (Switch) findViewById(R.id.theme_switch);
        // The initial checked state is set before the listener is attached further down. Otherwise
        // setChecked would fire onCheckedChanged and immediately restart MainActivity.
        theme_switch.setChecked(MyApplication.getInstance().gettingSecondTheme());
        // The ad is requested on every initUI; the empty onNext means nothing further happens once
        // the ad flow ends.
        showInterstitialAds(new OnAdInterstitialListener() {
            @Override
            public void onNext() {

            }
        });
         back_Button.setOnClickListener(this);
         select_Button.setOnClickListener(this);
        share_Button.setOnClickListener(this);
        delete_btn.setOnClickListener(this);
        about_Layout.setOnClickListener(this);
        theme_switch.setOnCheckedChangeListener(this);
    }
    //Location Picker
    public void openPlacePicker()
    {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        try {
            // If Play services are missing or need repair, the exception is only printed and no
            // picker opens.
            startActivityForResult(builder.build(this), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; only RESULT_OK with the matching request code is
        // handled.
        if (resultCode == RESULT_OK) {
            switch(requestCode) {
                            case PLACE_PICKER_REQUEST:
                             Place place = PlacePicker.getPlace(this, data);
                            String toastMsg = String.format("Place: %s", place.getName());
                            double latitude = place.getLatLng().latitude;
                            double longitude = place.getLatLng().longitude;
                            // The city name comes from Constant.getCityNameByCoordinates using the
                            // picked latitude and longitude. Both the raw coordinates and this
                            // name are stored.
                            String cityName = Constant.getCityNameByCoordinates(this, latitude, longitude);
                             MyApplication.getInstance().savingLocation(latitude, longitude);
                             MyApplication.getInstance().savingSelectedLocation(cityName);
                             // The label reads the name back from MyApplication rather than using
                             // cityName directly, so it shows what was actually stored.
                             location_selector_Text.setText(Constant.Tags.locationSelector_selected + " " +
                                     MyApplication.getInstance().gettingSavedLocation());
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                             finish();

                            break;
            }
        }
    }
    /***
     * Theme Changer Code
     * ***/
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The stored flag simply mirrors isChecked. The activity then restarts MainActivity and
        // closes itself, as the location changes do.
        if (buttonView == theme_switch)
        {
            if (isChecked)
            {
                MyApplication.getInstance().savingSecondTheme(true);
            }
            else{
                MyApplication.getInstance().savingSecondTheme(false);
            }
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
    }
}
