package az.openweatherapi.model.gson.common;

import com.google.gson.annotations.SerializedName;

/**
 * Temperatures in the requested units and relative humidity in percent.
 */
public class Main {

    private Double temp;
    @SerializedName("temp_min")
    private Double tempMin;
    @SerializedName("temp_max")
    private Double tempMax;
    private Integer humidity;

    public Double getTemp() {
        return temp;
    }

    public Double getTempMin() {
        return tempMin;
    }

    public Double getTempMax() {
        return tempMax;
    }

    public Integer getHumidity() {
        return humidity;
    }
}
