/*
 * Holds one weather reading as strings plus an icon id and a night flag, and implements
 * Serializable so instances can go through Java serialization. Every constructor stores the raw
 * values, parses the day timestamp with the API date pattern and derives three display strings
 * from it: date, time and weekday name. The longer constructors also store extra readings and
 * reduce the sunrise, sunset, maximum-time and minimum-time timestamps to time-of-day strings. An
 * instance can carry a list of further instances, and callers may flip a selection flag after
 * construction.
 */
package com.solratec.forecast4u.ArrayUtil;

import com.solratec.forecast4u.ConstantUtil.Constant;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DarkSkyWeatherDetail implements Serializable {

    /**
     * date, time and nameofDay are derived in the constructors, sunRise, sunSet, maxTime and
     * minTime hold formatted time-of-day strings, and the rest are stored as passed; any field a
     * constructor does not take stays null.
     */
    String name, temp, humidity, wind, nameofDay, date, time, cityName, dewPoint, maxTemp, minTemp, rainChances, stormChances
            , pressure, sunRise, sunSet, maxTime, minTime;
    /**
     * isSelect starts false and changes only through setSelect; nothing in this class reads it.
     */
    boolean isNight, isSelect = false;
    int icon;
    /**
     * Starts as an empty list and is replaced by the reference given to a constructor or the
     * setter that takes one, so it becomes null if null is passed.
     */
    ArrayList<DarkSkyWeatherDetail> weatherDetails = new ArrayList<>();
    String day;
    /**
     * Scratch Date reused by every parse in a constructor; it starts null and is overwritten in
     * turn by the day, sunrise, sunset, max and min timestamps.
     */
    Date df = null;

    /**
     * Basic form: stores the core readings and derives the date strings; dew point, extremes,
     * chances, pressure and sun times stay null.
     */
    public DarkSkyWeatherDetail(String cityName, String name, String temp, String humidity, String wind, int icon, String day, boolean isNight) {
        this.name = name;
        this.temp = temp;
        this.humidity = humidity;
        this.wind = wind;
        this.icon = icon;
        this.day = day;
        this.isNight = isNight;
        this.cityName = cityName;

        // day must match the API date pattern; a ParseException is only printed, not rethrown.
        try {
            df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // All three display strings come from the same parsed instant, each through its own
        // pattern, so they describe one moment.
        date = new SimpleDateFormat(Constant.DateFormat.date).format(df);
        time = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        nameofDay = new SimpleDateFormat(Constant.DateFormat.day).format(df);

        Constant.Logger("Temperature 1", temp);
    }

    /**
     * Full form without nested readings: adds dew point, rain and storm chances, pressure and the
     * daily extremes, and keeps the four extra timestamps only as time-of-day strings.
     */
    public DarkSkyWeatherDetail(String cityName, String name, String temp, String humidity, String wind, int icon
            , String day, boolean isNight, String dewPoint,String sunRise,String sunSet,
                                String rainChances, String stormChances, String pressure, String maxTemp,String maxTime,
                                String minTemp,String minTime) {

        this.name = name;
        this.temp = temp;
        this.humidity = humidity;
        this.wind = wind;
        this.icon = icon;
        this.day = day;
        this.isNight = isNight;
        this.cityName = cityName;
        this.dewPoint = dewPoint;
        this.rainChances = rainChances;
        this.stormChances = stormChances;
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.pressure = pressure;

        Constant.Logger("Rain Chances",rainChances);

        try {
            df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        date = new SimpleDateFormat(Constant.DateFormat.date).format(df);
        time = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        nameofDay = new SimpleDateFormat(Constant.DateFormat.day).format(df);


        // Each extra timestamp is converted only when given, and a null argument leaves its field
        // null. Because df is reused, a failed parse here leaves it holding the instant parsed
        // just before, and that time is what gets formatted.
        if (sunRise!=null){
            try {
                df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(sunRise);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Only the time pattern is applied, so the sunrise date is dropped.
            this.sunRise = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        }

        if (sunSet!=null){
            try {
                df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(sunSet);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            this.sunSet = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        }

        if (maxTime!=null){
            try {
                df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(maxTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            this.maxTime = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        }

        if (minTime!=null){
            try {
                df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(minTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            this.minTime = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        }

        Constant.Logger("Temperature 1", temp);

    }

    /**
     * Same as the full form, plus the list of nested readings, which is stored by reference.
     */
    public DarkSkyWeatherDetail(String cityName, String name, String temp, String humidity, String wind, int icon
            , String day, boolean isNight, String dewPoint,String sunRise,String sunSet,
                                String rainChances, String stormChances, String pressure, String maxTemp,String maxTime,
                                String minTemp,String minTime, ArrayList<DarkSkyWeatherDetail> weatherDetails) {

        this.name = name;
        this.temp = temp;
        this.humidity = humidity;
        this.wind = wind;
        this.icon = icon;
        this.day = day;
        this.isNight = isNight;
        this.cityName = cityName;
        this.dewPoint = dewPoint;
        this.rainChances = rainChances;
        this.stormChances = stormChances;
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.pressure = pressure;
        this.weatherDetails = weatherDetails;


        Constant.Logger("Rain Chances",rainChances);

        try {
            df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        date = new SimpleDateFormat(Constant.DateFormat.date).format(df);
        time = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        nameofDay = new SimpleDateFormat(Constant.DateFormat.day).format(df);


        if (sunRise!=null){
            try {
                df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(sunRise);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            this.sunRise = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        }

        if (sunSet!=null){
            try {
                df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(sunSet);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            this.sunSet = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        }

        if (maxTime!=null){
            try {
                df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(maxTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            this.maxTime = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        }

        if (minTime!=null){
            try {
                df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(minTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            this.minTime = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        }

        Constant.Logger("Temperature 1", temp);

    }

    /**
     * Basic form with nested readings; like the first constructor it leaves the extra readings
     * null.
     */
    public DarkSkyWeatherDetail(String cityName, String name, String temp, String humidity, String wind, int icon, String day,
                                boolean isNight, ArrayList<DarkSkyWeatherDetail> weatherDetails) {
        this.name = name;
        this.temp = temp;
        this.humidity = humidity;
        this.wind = wind;
        this.icon = icon;
        this.day = day;
        this.isNight = isNight;
        this.cityName = cityName;
        this.weatherDetails = weatherDetails;

        try {
            df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        date = new SimpleDateFormat(Constant.DateFormat.date).format(df);
        time = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        nameofDay = new SimpleDateFormat(Constant.DateFormat.day).format(df);

        Constant.Logger("Temperature 2", temp);

    }

    public String getName() {
        return name;
    }

    public String getTemp() {
        return temp;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getWind() {
        return wind;
    }

    public int getIcon() {
        return icon;
    }

    public String getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getNameofDay() {
        return nameofDay;
    }

    public boolean isNight() {
        return isNight;
    }

    /**
     * Sets the flag read back through isSelect; it has no other effect inside this class.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object.
     */
    public ArrayList<DarkSkyWeatherDetail> getWeatherDetails() {
        return weatherDetails;
    }

    public void setWeatherDetails(ArrayList<DarkSkyWeatherDetail> weatherDetails) {
        this.weatherDetails = weatherDetails;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public String getDewPoint() {
        return dewPoint;
    }

    public String getMaxTemp() {
        return maxTemp;
    }

    /**
     * Time of day of the maximum, or null when no max timestamp was given.
     */
    public String getMaxTime() {
        return maxTime;
    }

    public String getMinTemp() {
        return minTemp;
    }

    public String getMinTime() {
        return minTime;
    }

    public String getRainChances() {
        return rainChances;
    }

    public String getStormChances() {
        return stormChances;
    }

    public String getPressure() {
        return pressure;
    }

    /**
     * Sunrise as a time-of-day string, or null when it was not given or a basic constructor was
     * used.
     */
    public String getSunRise() {
        return sunRise;
    }

    public String getSunSet() {
        return sunSet;
    }
}
