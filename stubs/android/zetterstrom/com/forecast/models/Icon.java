package android.zetterstrom.com.forecast.models;

/**
 * A data point's icon, e.g. "clear-day" or "partly-cloudy-night".
 */
public class Icon {

    private final String text;

    public Icon(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
