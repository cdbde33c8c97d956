/*
 * Receives weather results: grouped WeatherDetail lists on success or on a network problem, one
 * current WeatherDetail, or a bare failure signal.
 */
package com.solratec.forecast4u.InterfaceUtil;

import com.solratec.forecast4u.ArrayUtil.WeatherDetail;

import java.util.ArrayList;

public interface Callbacks {
    void onSuccess(ArrayList<ArrayList<WeatherDetail>> list);
    void onFailure();
    void onCurrentWeather(WeatherDetail weatherDetail);
    void onNetworkProblem(ArrayList<ArrayList<WeatherDetail>> list);
}
