package com.solratec.forecast4u;

import android.zetterstrom.com.forecast.models.DataBlock;
import android.zetterstrom.com.forecast.models.DataPoint;

/**
 * The parts of a Dark Sky forecast the app reads: the hourly and daily blocks and the current
 * data point.
 */
public class DataCollection {

    private DataBlock hourly;
    private DataBlock daily;
    private DataPoint currently;

    public DataCollection(DataBlock hourly, DataBlock daily, DataPoint currently) {
        this.hourly = hourly;
        this.daily = daily;
        this.currently = currently;
    }

    /**
     * The hourly block.
     */
    public DataBlock getDataBlock() {
        return hourly;
    }

    /**
     * The daily block.
     */
    public DataBlock getDailyWeather() {
        return daily;
    }

    /**
     * The current conditions.
     */
    public DataPoint getDataPoint() {
        return currently;
    }
}
