/*
 * Holds one saved place's coordinates, city name and address. Gson maps each field to the key
 * given by @SerializedName, so a field can be renamed safely but changing a key breaks JSON
 * already saved. @Expose keeps the fields included for a Gson that requires it.
 */
package com.solratec.forecast4u.JsonUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One saved place, stored as JSON inside Response.
 */
public class AllPlaces {

    @Expose
    @SerializedName("latitude")
    double latitude;

    @Expose
    @SerializedName("longitude")
    double longitude;

    @Expose
    @SerializedName("cityName")
    String cityName;

    @Expose
    @SerializedName("address")
    String address;

    public AllPlaces(double latitude, double longitude, String cityName, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityName = cityName;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCityName() {
        return cityName;
    }
}
