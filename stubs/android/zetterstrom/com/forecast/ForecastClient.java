package android.zetterstrom.com.forecast;

import android.os.Handler;
import android.os.Looper;
import android.zetterstrom.com.forecast.models.Forecast;
import android.zetterstrom.com.forecast.models.Icon;
import android.zetterstrom.com.forecast.models.PrecipitationType;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.math.BigDecimal;
import java.util.Date;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Stand-in for the Dark Sky client library, written from the app's calls: fetches
 * GET {base}/forecast/{key}/{lat},{lon}?units=... through Retrofit and Gson.
 *
 * The base URL is https://api.darksky.net/ unless the system property forecast4u.darksky.url
 * names another; it is read by create(). Callbacks run on the main looper, as on a device, with
 * Retrofit's own rules: an HTTP error status reaches onResponse with a null body.
 */
public class ForecastClient {

    public static final String URL_PROPERTY = "forecast4u.darksky.url";
    private static final String DEFAULT_URL = "https://api.darksky.net/";
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    private static ForecastClient instance;

    private final ForecastConfiguration configuration;
    private final Api api;

    interface Api {
        @GET("forecast/{key}/{lat},{lon}")
        Call<Forecast> forecast(@Path("key") String key, @Path("lat") String latitude,
                                @Path("lon") String longitude, @Query("units") String units);
    }

    private ForecastClient(ForecastConfiguration configuration) {
        this.configuration = configuration;
        String url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        // Times are Unix seconds in the JSON; icon and precipType keep their text.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> new Date(json.getAsLong() * 1000L))
                .registerTypeAdapter(Icon.class, (JsonDeserializer<Icon>) (json, type, context) -> new Icon(json.getAsString()))
                .registerTypeAdapter(PrecipitationType.class, (JsonDeserializer<PrecipitationType>) (json, type, context) -> new PrecipitationType(json.getAsString()))
                .create();
        api = new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .client(HTTP)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(Api.class);
    }

    /**
     * Replaces the client that getInstance returns.
     */
    public static void create(ForecastConfiguration configuration) {
        instance = new ForecastClient(configuration);
    }

    public static ForecastClient getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ForecastClient.create has not been called");
        }
        return instance;
    }

    public void getForecast(double latitude, double longitude, final Callback<Forecast> callback) {
        String units = configuration.unit == null ? null : configuration.unit.getText();
        String key = configuration.apiKey == null ? "" : configuration.apiKey;
        api.forecast(key, plain(latitude), plain(longitude), units).enqueue(callback);
    }

    /**
     * A coordinate as plain decimal text, never in exponent form.
     */
    private static String plain(double value) {
        return BigDecimal.valueOf(value).toPlainString();
    }
}
