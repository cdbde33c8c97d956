package az.openweatherapi.utils;

/**
 * Unit systems of the API; METRIC gives °C and m/s.
 */
public enum OWSupportedUnits {
    METRIC("metric");

    private final String text;

    OWSupportedUnits(String text) {
        this.text = text;
    }

    /**
     * The value of the request's units parameter.
     */
    public String getText() {
        return text;
    }
}
