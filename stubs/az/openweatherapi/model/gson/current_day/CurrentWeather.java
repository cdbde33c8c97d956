package az.openweatherapi.model.gson.current_day;

import az.openweatherapi.model.gson.common.Main;
import az.openweatherapi.model.gson.common.Weather;
import az.openweatherapi.model.gson.common.Wind;

import java.util.List;

/**
 * The weather now at a place, with the place's name.
 */
public class CurrentWeather {

    private List<Weather> weather;
    private Main main;
    private Wind wind;
    private String name;

    public List<Weather> getWeather() {
        return weather;
    }

    public Main getMain() {
        return main;
    }

    public Wind getWind() {
        return wind;
    }

    public String getName() {
        return name;
    }
}
