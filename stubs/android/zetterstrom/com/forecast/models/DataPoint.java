package android.zetterstrom.com.forecast.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The weather at one time (currently, an hour or a day). A field the response leaves out is
 * null: an hour has no sunrise or temperature extremes, a day no single temperature, and
 * precipType is given only where precipitation is expected. Humidity, cloud cover and
 * precipitation probability are fractions from 0 to 1.
 */
public class DataPoint {

    private Date time;
    private String summary;
    private Icon icon;
    private Double temperature;
    private Double temperatureMin;
    private Date temperatureMinTime;
    private Double temperatureMax;
    private Date temperatureMaxTime;
    private Double humidity;
    private Double windSpeed;
    private Double dewPoint;
    private Double pressure;
    private Double cloudCover;
    private Double precipProbability;
    @SerializedName("precipType")
    private PrecipitationType precipitationType;
    private Date sunriseTime;
    private Date sunsetTime;

    public Date getTime() {
        return time;
    }

    public String getSummary() {
        return summary;
    }

    public Icon getIcon() {
        return icon;
    }

    public Double getTemperature() {
        return temperature;
    }

    public Double getTemperatureMin() {
        return temperatureMin;
    }

    public Date getTemperatureMinTime() {
        return temperatureMinTime;
    }

    public Double getTemperatureMax() {
        return temperatureMax;
    }

    public Date getTemperatureMaxTime() {
        return temperatureMaxTime;
    }

    public Double getHumidity() {
        return humidity;
    }

    public Double getWindSpeed() {
        return windSpeed;
    }

    public Double getDewPoint() {
        return dewPoint;
    }

    public Double getPressure() {
        return pressure;
    }

    public Double getCloudCover() {
        return cloudCover;
    }

    public Double getPrecipProbability() {
        return precipProbability;
    }

    public PrecipitationType getPrecipitationType() {
        return precipitationType;
    }

    public Date getSunriseTime() {
        return sunriseTime;
    }

    public Date getSunsetTime() {
        return sunsetTime;
    }
}
