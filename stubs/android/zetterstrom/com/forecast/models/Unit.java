package android.zetterstrom.com.forecast.models;

/**
 * The unit system a forecast is asked in; SI gives °C, m/s and hPa.
 */
public enum Unit {
    SI("si");

    private final String text;

    Unit(String text) {
        this.text = text;
    }

    /**
     * The value of the request's units parameter.
     */
    public String getText() {
        return text;
    }
}
