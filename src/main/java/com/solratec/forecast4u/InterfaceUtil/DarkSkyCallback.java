/*
 * Receives DarkSkyWeatherDetail results as lists of lists on success or on a network problem, or a
 * failure signal with no data.
 */
package com.solratec.forecast4u.InterfaceUtil;

import com.solratec.forecast4u.ArrayUtil.DarkSkyWeatherDetail;

import java.util.ArrayList;

public interface DarkSkyCallback {
    void onSuccess(ArrayList<ArrayList<DarkSkyWeatherDetail>> list);
    void onFailure();
    void onNetworkProblem(ArrayList<ArrayList<DarkSkyWeatherDetail>> list);
}
