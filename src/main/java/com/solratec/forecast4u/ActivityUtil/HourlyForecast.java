/*
 * Shows a list of hourly forecast entries that the calling screen passes in as a serializable
 * intent extra. onCreate sets the layout, starts the ads service from the base activity and then
 * runs initUI. initUI reads the list, sets up the shared header so only the back arrow shows, and
 * hands the list to HourlyForecastListAdapter for the ListView. The back arrow closes the screen.
 */
package com.solratec.forecast4u.ActivityUtil;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solratec.forecast4u.Adapter.HourlyForecastAdapter;
import com.solratec.forecast4u.Adapter.HourlyForecastListAdapter;
import com.solratec.forecast4u.ConstantUtil.Constant;
import com.solratec.forecast4u.R;
import com.library.base.BaseAdsActivity;

import java.util.ArrayList;

public class HourlyForecast extends BaseAdsActivity implements View.OnClickListener{
    GridLayoutManager mLayoutManager;
    RecyclerView hourly_recycler;
    HourlyForecastAdapter hourlyForecastAdapter;
    ListView hourly_listview;
    HourlyForecastListAdapter hourlyForecastListAdapter;
    /**
     * The empty list is replaced in initUI by whatever object the intent carries, so the adapter
     * never sees this initial instance.
     */
    ArrayList<Object> hourlyForecast = new ArrayList<>();
    ImageView back_Button,add_button,setting_icon;
    TextView menu_Text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hourly_forecast);
        initAdsService();
        // initUI looks up views with findViewById, so it has to run after setContentView has
        // inflated the layout.
        initUI();
    }
    public void initUI()
    {   hourlyForecast
                = (ArrayList<Object>) getIntent().getSerializableExtra(Constant.IntentName.hourlyData);
        back_Button  = (ImageView) findViewById(R.id.back_Button);
        // The header layout is shared with other screens, so this screen sets each button's
        // visibility itself: back shown, add and settings hidden.
        back_Button.setVisibility(View.VISIBLE);
        add_button = (ImageView) findViewById(R.id.add_button);
        add_button.setVisibility(View.GONE);
        setting_icon = (ImageView) findViewById(R.id.setting_icon);
        setting_icon.setVisibility(View.GONE);
        menu_Text = (TextView) findViewById(R.id.menu_Text);
        menu_Text.setText(Constant.Tags.hourlyForecast);
        hourly_listview = (ListView) findViewById(R.id.hourly_listview);
        hourlyForecastListAdapter = new HourlyForecastListAdapter(this,hourlyForecast);
        hourly_listview.setAdapter(hourlyForecastListAdapter);
        back_Button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity, so only the back arrow stored in initUI triggers
        // finish().
        if (v == back_Button)
        {
            finish();
        }
    }
}
