package az.openweatherapi;

import android.os.Handler;
import android.os.Looper;

import az.openweatherapi.listener.OWRequestListener;
import az.openweatherapi.model.OWResponse;
import az.openweatherapi.model.gson.common.Coord;
import az.openweatherapi.model.gson.current_day.CurrentWeather;
import az.openweatherapi.model.gson.five_day.ExtendedWeather;
import az.openweatherapi.utils.OWSupportedUnits;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Stand-in for the OpenWeatherMap client library, written from the app's calls: fetches
 * GET {base}/data/2.5/weather and GET {base}/data/2.5/forecast (5 days, 3-hourly) with
 * lat, lon, appid, units and lang, through Retrofit and Gson.
 *
 * The base URL is https://api.openweathermap.org/ unless the system property
 * forecast4u.openweather.url names another; it is read when the service is created. Listeners
 * are called on the main looper, as on a device. An HTTP error status, an unreadable body or a
 * success without a body reaches onFailure.
 */
public class OWService {

    public static final String URL_PROPERTY = "forecast4u.openweather.url";
    private static final String DEFAULT_URL = "https://api.openweathermap.org/";
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    private final String apiKey;
    private final Api api;
    private String language;
    private String units;

    interface Api {
        @GET("data/2.5/weather")
        Call<CurrentWeather> currentWeather(@Query("lat") String latitude, @Query("lon") String longitude,
                                            @Query("appid") String apiKey, @Query("units") String units,
                                            @Query("lang") String language);

        @GET("data/2.5/forecast")
        Call<ExtendedWeather> forecast(@Query("lat") String latitude, @Query("lon") String longitude,
                                       @Query("appid") String apiKey, @Query("units") String units,
                                       @Query("lang") String language);
    }

    public OWService(String apiKey) {
        this.apiKey = apiKey;
        String url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        api = new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .client(HTTP)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * The language of the descriptions; null asks for the API's default (English).
     */
    public void setLanguage(Locale language) {
        this.language = language == null ? null : language.getLanguage();
    }

    /**
     * Accepted for the app's call only: this service has no Context and shows no loading view.
     */
    public void setLoadingText(String loadingText) {
    }

    /**
     * Without units the API answers in Kelvin.
     */
    public void setMetricUnits(OWSupportedUnits units) {
        this.units = units == null ? null : units.getText();
    }

    public void getCurrentDayForecast(Coord coord, OWRequestListener<CurrentWeather> listener) {
        enqueue(api.currentWeather(plain(coord.getLat()), plain(coord.getLon()), apiKey, units, language), listener);
    }

    public void getFiveDayForecast(Coord coord, OWRequestListener<ExtendedWeather> listener) {
        enqueue(api.forecast(plain(coord.getLat()), plain(coord.getLon()), apiKey, units, language), listener);
    }

    private static <T> void enqueue(Call<T> call, final OWRequestListener<T> listener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listener.onResponse(new OWResponse<>(response.body()));
                } else {
                    listener.onFailure(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                listener.onFailure(t);
            }
        });
    }

    /**
     * A coordinate as plain decimal text, never in exponent form; null stays null (left out).
     */
    private static String plain(Double value) {
        return value == null ? null : BigDecimal.valueOf(value).toPlainString();
    }
}
