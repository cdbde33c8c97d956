/*
 * Holds one permission name as a compile-time string constant under Manifest.permission.
 */
package com.solratec.forecast4u;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.weather.weatherforecast.weatherfind.todayweather.tomorrowweather.fullweatherforecast.permission.C2D_MESSAGE";
    }
}
