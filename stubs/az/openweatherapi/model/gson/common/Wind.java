package az.openweatherapi.model.gson.common;

/**
 * Wind speed in the requested units (m/s for metric).
 */
public class Wind {

    private Double speed;

    public Double getSpeed() {
        return speed;
    }
}
