package android.zetterstrom.com.forecast.models;

/**
 * A data point's precipitation type, e.g. "rain", "snow" or "sleet".
 */
public class PrecipitationType {

    private final String text;

    public PrecipitationType(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
