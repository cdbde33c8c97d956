/*
 * Process-wide preference store: a single instance, reached through getInstance, wraps a private
 * SharedPreferences file named after the app_name string. Every getter first calls settingPref,
 * which reloads all keys into fields, so each returned value reflects the last committed write.
 * Each saving method writes one key, or two for coordinates, and commits synchronously. onCreate
 * must run before any getter or setter because it assigns preferences; it also installs the
 * default uncaught-exception handler and initializes OneSignal notifications.
 */
package com.solratec.forecast4u;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;

import com.solratec.forecast4u.ConstantUtil.Constant;
import com.onesignal.OneSignal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyApplication extends Application{

    /**
     * Set by the no-arg constructor and again in onCreate; getInstance returns null until the
     * application object is constructed.
     */
    private static MyApplication mInstance;

    Context context;

    boolean isSecondTheme;
    String autoLocationName;


    /**
     * Unlike the no-arg constructor, this one leaves mInstance and preferences untouched, so
     * getInstance does not return it and preferences stays null.
     */
    public MyApplication(Context context)
    {
        this.context=context;
    }


    /**
     * Creating Shared Preference
     */
    public SharedPreferences preferences;

    public String prefName;

    public MyApplication() {
        mInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed first, so exceptions on any thread without its own handler reach
        // ThreadHandeling.
        Thread.setDefaultUncaughtExceptionHandler(new ThreadHandeling());

        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .init();

        mInstance = this;


        // The file name comes from the app_name resource, so changing that string switches to a
        // different, empty preference file.
        prefName=getResources().getString(R.string.app_name);


        preferences = getSharedPreferences(prefName,MODE_PRIVATE);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs multidex support on the base context before other classes load, as MultiDex
        // requires.
        MultiDex.install(base);
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /*
    * Defining Variables
    * */


    String caches,location,savedLocation;

    String darkSkyCaches;

    Double latitude; // MY Latitude

    Double longitude; // MY Longitude


    boolean isOpenWeatherMap; //Selecting Weather as default

    boolean isHourlyData; //Selecting Weekly as default

    /**
     * Reloads every key on each call. Missing string keys yield null, coordinates default to "0.0"
     * and parse to 0.0, weather_map and hourly_data default to false, and app_theme defaults to
     * true.
     */
    void settingPref(){

        /*
      * Storing as null in Case it has no values
      * */
        caches=preferences.getString(Constant.SharedPref.caches,null);

        darkSkyCaches=preferences.getString(Constant.SharedPref.darkSkyCaches,null);

        location=preferences.getString(Constant.SharedPref.allLocation,null);

        savedLocation=preferences.getString(Constant.SharedPref.savedLocationName,null);

        // Coordinates are kept as strings: savingLocation(12.5, 77.25) stores "12.5" and "77.25",
        // which are read back here as 12.5 and 77.25.
        latitude=Double.parseDouble(preferences.getString(Constant.SharedPref.currentLatitude,"0.0"));

        longitude=Double.parseDouble(preferences.getString(Constant.SharedPref.currentLongitude,"0.0"));

        autoLocationName=preferences.getString(Constant.SharedPref.autoLocationName,null);


        isOpenWeatherMap=preferences.getBoolean(Constant.SharedPref.weather_map,false);

        isSecondTheme=preferences.getBoolean(Constant.SharedPref.app_theme,true);

        isHourlyData=preferences.getBoolean(Constant.SharedPref.hourly_data,false);
    }

    public String gettingCaches(){
        settingPref();
        return caches;
    }
    public String gettingDarkSkyCaches(){
        settingPref();
        return darkSkyCaches;
    }

    public String gettingLocation(){
        settingPref();
        return location;
    }

    public Double gettingLatitude(){
        settingPref();
        return latitude;
    }

    public Double gettingLongitude(){
        settingPref();
        return longitude;
    }

    /**
     * Null until savingSelectedLocation runs, and again after clearSelectedLocation; MainActivity
     * takes a fresh fix in that case.
     */
    public String gettingSavedLocation(){
        settingPref();
        return  savedLocation;
    }

    public boolean gettingWeatherMap(){
        settingPref();
        return isOpenWeatherMap;
    }

    /**
     * True when never saved, so MainActivity opens DarkSkyTheme by default.
     */
    public boolean gettingSecondTheme(){
        settingPref();
        return isSecondTheme;
    }

    public String getAutoLocationName(){
        settingPref();
        return autoLocationName;
    }

    /**
     * Writes the current time, formatted by Constant.DateFormat.time, under widgetTime.
     */
    public void savingWidget(){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString(Constant.SharedPref.widgetTime,(new SimpleDateFormat(Constant.DateFormat.time, Locale.getDefault())).format(new Date()));
        editor.commit();
    }



    public boolean gettingHourlyData(){
        settingPref();
        return isHourlyData;
    }

    /**
     * Written by MainActivity after reverse geocoding; it is separate from savedLocationName,
     * which gettingSavedLocation reads.
     */
    public void savingAutoLocationName(String data){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString(Constant.SharedPref.autoLocationName,data);
        editor.commit();
    }

    public void savingCaches(String data){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString(Constant.SharedPref.caches,data);
        editor.commit();
    }

    /**
     * Stores both values with String.valueOf in one commit, so latitude and longitude change
     * together.
     */
    public void savingLocation(Double lat,Double longi){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString(Constant.SharedPref.currentLatitude,String.valueOf(lat));
        editor.putString(Constant.SharedPref.currentLongitude,String.valueOf(longi));
        editor.commit();
    }

    public void savingSelectedLocation(String data){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString(Constant.SharedPref.savedLocationName,data);
        editor.commit();
    }
    /**
     * Removing the key makes gettingSavedLocation return null again.
     */
    public void clearSelectedLocation(){
        SharedPreferences.Editor editor=preferences.edit();
        editor.remove(Constant.SharedPref.savedLocationName);
        editor.commit();
    }

    public void savingCachesDarkSky(String data){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString(Constant.SharedPref.darkSkyCaches,data);
        editor.commit();
    }

    /**
     * Same name as the coordinate overload, but it writes the allLocation key that gettingLocation
     * reads.
     */
    public void savingLocation(String data){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString(Constant.SharedPref.allLocation,data);
        editor.commit();
    }

    public void savingWeatherMap(boolean data){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean(Constant.SharedPref.weather_map,data);
        editor.commit();
    }

    /**
     * Read back by gettingSecondTheme; false makes MainActivity open OpenWeatherTheme.
     */
    public void savingSecondTheme(boolean data){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean(Constant.SharedPref.app_theme,data);
        editor.commit();
    }

    public void savingHourlyData(boolean data){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean(Constant.SharedPref.hourly_data,data);
        editor.commit();
    }




}
