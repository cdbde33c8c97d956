package az.openweatherapi.model.gson.five_day;

import java.util.List;

/**
 * The 5-day forecast: one element every 3 hours, in time order.
 */
public class ExtendedWeather {

    private List<WeatherForecastElement> list;

    public List<WeatherForecastElement> getList() {
        return list;
    }
}
