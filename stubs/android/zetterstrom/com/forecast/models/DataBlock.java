package android.zetterstrom.com.forecast.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A run of data points, hourly or daily, in time order.
 */
public class DataBlock {

    @SerializedName("data")
    private List<DataPoint> dataPoints;

    public List<DataPoint> getDataPoints() {
        return dataPoints;
    }
}
