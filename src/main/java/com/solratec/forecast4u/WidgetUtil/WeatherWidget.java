/*
 * Home-screen widget that shows today's conditions plus the four following days for one place,
 * with a background colour that follows the time of day. updateAppWidget takes coordinates from
 * the saved location, from the saved auto-detected name, or from a new one-shot location fix, and
 * writes them into the static Constant.Coordinates fields. initService hands those coordinates to
 * a CreateBuilder, whose reply arrives in onSuccess or onFailure. The fix route runs through
 * onLocationUpdated and showLocation, which store the fix and then call initService.
 */
package com.solratec.forecast4u.WidgetUtil;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.solratec.forecast4u.ArrayUtil.DarkSkyWeatherDetail;
import com.solratec.forecast4u.BuilderUtil.CreateBuilder;
import com.solratec.forecast4u.ConstantUtil.Constant;
import com.solratec.forecast4u.InterfaceUtil.DarkSkyCallback;
import com.solratec.forecast4u.MyApplication;
import com.solratec.forecast4u.R;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Implementation of App Widget functionality.
 */
public class WeatherWidget extends AppWidgetProvider
        implements DarkSkyCallback, OnLocationUpdatedListener {

    /**
     * Widget provider that also receives the forecast and location callbacks. The manager and
     * views are kept in fields because onSuccess has no parameters for them.
     */
    private CreateBuilder createBuilder;
    /**
     * Holds the result of Constant.todayDateIntoType, which is compared against three greeting
     * tags to choose the colour.
     */
    private String greeting;
    /**
     * If greeting matches none of the three tags, this keeps its previous value; on a new instance
     * that is 0, a transparent colour int.
     */
    private int bgColor;
    private StringTokenizer stringTokenizer;
    /**
     * Kept in a field while the one-shot fix started by startLocation is pending.
     */
    private LocationGooglePlayServicesProvider provider;
    AppWidgetManager appWidgetManager;
    Context context;
    RemoteViews views;

    /**
     * Builds fresh views for one widget, then either requests the forecast or first obtains a
     * location fix. The fields set here are what onSuccess later writes into, and a reply updates
     * every widget of this provider, since all show the same place.
     */
    void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        // Only the manager is stored here; the Context used by the callbacks is stored in
        // onUpdate.
        this.appWidgetManager = appWidgetManager;

        // Construct the RemoteViews object
        views = new RemoteViews(context.getPackageName(), R.layout.weather_widget);

        greeting = Constant.todayDateIntoType();

        if (greeting.equals(Constant.Tags.goodMorning)) {
            bgColor = context.getResources().getColor(R.color.MorningTextColor);
        } else if (greeting.equals(Constant.Tags.goodAfterNoon)) {
            bgColor = context.getResources().getColor(R.color.OrangeTextColor);
        } else if (greeting.equals(Constant.Tags.goodNight)) {
            bgColor = context.getResources().getColor(R.color.NightTextColor);
        }

        // setInt invokes setBackgroundColor on widget_bg by its method name, so the name string
        // must match that method exactly.
        views.setInt(R.id.widget_bg, "setBackgroundColor", bgColor);

        // A saved location takes precedence over the auto-detected name. Both branches read the
        // same saved latitude and longitude getters.
        if (MyApplication.getInstance().gettingSavedLocation() != null) {

            Constant.Coordinates.cityName = MyApplication.getInstance().gettingSavedLocation();
            Constant.Coordinates.latitude = MyApplication.getInstance().gettingLatitude();
            Constant.Coordinates.longitude = MyApplication.getInstance().gettingLongitude();

            initService(context);
        } else if (MyApplication.getInstance().getAutoLocationName() != null) {

            Constant.Coordinates.cityName = MyApplication.getInstance().getAutoLocationName();
            Constant.Coordinates.latitude = MyApplication.getInstance().gettingLatitude();
            Constant.Coordinates.longitude = MyApplication.getInstance().gettingLongitude();

            initService(context);
        } else {
            // With neither name saved, no forecast is requested here; showLocation starts it once
            // a fix arrives.
            startLocation(context);
        }

        Constant.Logger("Widget", "Working");
    }

    /**
     * Reads Constant.Coordinates when called, so the latitude and longitude must be set before
     * this runs. It asks for a five-day forecast in LIST form, flagged as a widget request, with
     * the reply delivered to this object.
     */
    public void initService(Context context) {
        createBuilder = new CreateBuilder()
                .setContext(context)
                .setDarkSkyApi(context.getResources().getString(R.string.dark_sky_map_api))
                .setDarkSkyCallback(this)
                .setLanguage(context.getResources().getConfiguration().locale)
                .setType(Constant.Type.FIVE_DAYS_FORECASTING)
                .setLoading(Constant.Tags.loading)
                .setCategory(Constant.Type.LIST)
                .setWidget(true)
                .setLattitude(Constant.Coordinates.latitude)
                .setLongitude(Constant.Coordinates.longitude);
        createBuilder.process();
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Kept for onSuccess, onFailure and showLocation, which receive no Context of their own.
        this.context = context;

        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Each id rebuilds the views and starts its own request. Because onSuccess pushes to
            // every widget of this provider, N widgets produce N requests, and each one refreshes
            // all of them.
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }


    /**
     * Left empty, so on a network problem the widget keeps whatever it last showed.
     */
    @Override
    public void onNetworkProblem(ArrayList<ArrayList<DarkSkyWeatherDetail>> weather) {

    }

    @Override
    public void onSuccess(ArrayList<ArrayList<DarkSkyWeatherDetail>> weather) {


        // Expects at least five outer lists, each with at least one entry: index 0 is today and
        // indexes 1 to 4 are the following days. A shorter reply throws IndexOutOfBoundsException
        // on these get calls.
        DarkSkyWeatherDetail weatherDetail = weather.get(0).get(0);

        views.setImageViewResource(R.id.widget_current_Icon, weatherDetail.getIcon());
        views.setTextViewText(R.id.widget_Temp, Constant.tokenizer(weatherDetail.getTemp()));
        views.setTextViewText(R.id.widget_des_Text, weatherDetail.getName());
        // No space follows the comma, so a city "Paris" displays as "Today,Paris".
        views.setTextViewText(R.id.widget_date_city_Text, "Today," + weatherDetail.getCityName());

        weatherDetail = weather.get(1).get(0);

        views.setImageViewResource(R.id.oneIcon, weatherDetail.getIcon());
        views.setTextViewText(R.id.oneDay, Constant.DayConverter(weatherDetail.getNameofDay()));
        views.setTextViewText(R.id.one_max_Temp, Constant.tokenizer(weatherDetail.getMaxTemp()));
        views.setTextViewText(R.id.one_min_Temp, Constant.tokenizer(weatherDetail.getMinTemp()));

        weatherDetail = weather.get(2).get(0);

        views.setImageViewResource(R.id.twoIcon, weatherDetail.getIcon());
        views.setTextViewText(R.id.twoDay, Constant.DayConverter(weatherDetail.getNameofDay()));
        views.setTextViewText(R.id.two_max_temp, Constant.tokenizer(weatherDetail.getMaxTemp()));
        views.setTextViewText(R.id.two_min_temp, Constant.tokenizer(weatherDetail.getMinTemp()));

        weatherDetail = weather.get(3).get(0);

        views.setImageViewResource(R.id.threeIcon, weatherDetail.getIcon());
        views.setTextViewText(R.id.threeDay, Constant.DayConverter(weatherDetail.getNameofDay()));
        views.setTextViewText(R.id.three_max_Temp, Constant.tokenizer(weatherDetail.getMaxTemp()));
        views.setTextViewText(R.id.three_min_temp, Constant.tokenizer(weatherDetail.getMinTemp()));

        weatherDetail = weather.get(4).get(0);

        views.setImageViewResource(R.id.fourIcon, weatherDetail.getIcon());
        views.setTextViewText(R.id.fourDay, Constant.DayConverter(weatherDetail.getNameofDay()));
        views.setTextViewText(R.id.four_max_temp, Constant.tokenizer(weatherDetail.getMaxTemp()));
        views.setTextViewText(R.id.four_min_temp, Constant.tokenizer(weatherDetail.getMinTemp()));

        // Pushes the same views to every widget id registered for this provider, not only the id
        // that started the request.
        appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(new ComponentName(context, WeatherWidget.class)), views);
    }

    @Override
    public void onFailure() {

        // Uses the Context stored in onUpdate, since this callback receives none.
        Constant.Toaster(context, Constant.Tags.dweatherReportFailure, Toast.LENGTH_SHORT);
    }

    @Override
    public void onLocationUpdated(Location location) {
        showLocation(location);
    }


    public void startLocation(final Context context) {
        provider = new LocationGooglePlayServicesProvider();
        // Asks the provider to check the device location settings before reporting.
        provider.setCheckLocationSettings(true);
        Log.e("Location", "Starting in Widget");
        SmartLocation smartLocation = new SmartLocation.Builder(context).logging(true).build();
        // oneFix delivers a single update to onLocationUpdated.
        smartLocation.location(provider)
                .oneFix()
                .start(this);

    }

    private void showLocation(Location location) {
        // A null location is ignored, so no forecast request starts and the views are not pushed.
        if (location != null) {
            // Six decimals are kept, so a latitude of 12.3456789 is logged as "Latitude
            // 12.345679".
            final String text = String.format("Latitude %.6f, Longitude %.6f",
                    location.getLatitude(),
                    location.getLongitude());
            Constant.Coordinates.latitude = location.getLatitude();
            Constant.Coordinates.longitude = location.getLongitude();
            MyApplication.getInstance().savingLocation(location.getLatitude(), location.getLongitude());
            Constant.Logger("Location MainHome", text);
            // The city name is looked up from the coordinates and then saved as the auto-detected
            // name.
            Constant.Coordinates.cityName = Constant.getCityNameByCoordinates(context, location.getLatitude(), location.getLongitude());
            MyApplication.getInstance().savingAutoLocationName(Constant.Coordinates.cityName);
            initService(context);
            // Updates are stopped after the forecast request has been sent.
            SmartLocation.with(context).location().stop();
        }
    }

}
