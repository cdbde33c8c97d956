/*
 * Holds one weather reading as display strings plus an icon resource id and a night flag, and the
 * adapter reads it to fill a card. The full constructor parses the day timestamp with the API date
 * pattern and derives the date, time and weekday strings from that one instant. Unlike
 * DarkSkyWeatherDetail it carries no extra readings and is not Serializable.
 */
package com.solratec.forecast4u.ArrayUtil;

import com.solratec.forecast4u.ConstantUtil.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WeatherDetail {

    String name, temp, humidity, wind, nameofDay, date, time, cityName;
    boolean isNight;
    int icon;
    ArrayList<WeatherDetail> weatherDetails = new ArrayList<>();
    String day;
    Date df = null;

    /**
     * Leaves every field null, false or zero except the empty nested list, and the getters return
     * those defaults.
     */
    public WeatherDetail() {
    }

    public WeatherDetail(String cityName, String name, String temp, String humidity, String wind, int icon, String day, boolean isNight) {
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
        date = new SimpleDateFormat(Constant.DateFormat.date).format(df);
        time = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        nameofDay = new SimpleDateFormat(Constant.DateFormat.day).format(df);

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

    public String getCityName() {
        return cityName;
    }

    /**
     * No method here adds to this list, so it stays empty unless code in the same package writes
     * the field.
     */
    public ArrayList<WeatherDetail> getWeatherDetails() {
        return weatherDetails;
    }
}
