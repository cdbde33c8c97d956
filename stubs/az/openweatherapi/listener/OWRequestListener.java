package az.openweatherapi.listener;

import az.openweatherapi.model.OWResponse;

/**
 * Receives one OpenWeatherMap answer, on the main thread.
 */
public interface OWRequestListener<T> {

    void onResponse(OWResponse<T> response);

    void onFailure(Throwable t);
}
