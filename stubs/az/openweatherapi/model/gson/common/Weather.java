package az.openweatherapi.model.gson.common;

/**
 * A condition: its description (e.g. "light rain") and icon code (e.g. "10d" by day, "10n" by
 * night).
 */
public class Weather {

    private String description;
    private String icon;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
