package android.zetterstrom.com.forecast;

import android.zetterstrom.com.forecast.models.Unit;

/**
 * The Dark Sky API key and the units every request asks for.
 */
public class ForecastConfiguration {

    final String apiKey;
    final Unit unit;

    ForecastConfiguration(Builder builder) {
        apiKey = builder.apiKey;
        unit = builder.unit;
    }

    public static class Builder {

        private final String apiKey;
        private Unit unit;

        public Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        /**
         * Without a unit the request names none and the API answers in its default (US) units.
         */
        public Builder setDefaultUnit(Unit unit) {
            this.unit = unit;
            return this;
        }

        public ForecastConfiguration build() {
            return new ForecastConfiguration(this);
        }
    }
}
