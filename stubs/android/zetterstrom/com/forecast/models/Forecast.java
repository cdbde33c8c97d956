package android.zetterstrom.com.forecast.models;

/**
 * A Dark Sky forecast: the conditions now, the next 48 hours and the next 8 days.
 */
public class Forecast {

    private DataPoint currently;
    private DataBlock hourly;
    private DataBlock daily;

    public DataPoint getCurrently() {
        return currently;
    }

    public DataBlock getHourly() {
        return hourly;
    }

    public DataBlock getDaily() {
        return daily;
    }
}
