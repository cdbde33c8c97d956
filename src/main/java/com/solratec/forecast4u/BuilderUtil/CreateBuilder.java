/*
 * Fetches weather for a coordinate and hands it to UI callbacks, using a fluent builder whose
 * setters fill fields that process() later reads. When the connection check fails, process()
 * deserializes JSON cached in MyApplication and passes it to the matching callback. When it
 * succeeds, it queries Dark Sky (when gettingSecondTheme() is true or for widgets) or
 * OpenWeatherMap (current or five-day). It turns each data point into a detail object, groups
 * consecutive entries that share a date into sublists, and caches the grouped lists as JSON for
 * later offline use. All setters must run before process(), because the asynchronous responses
 * read the builder's fields and also write to them.
 */
package com.solratec.forecast4u.BuilderUtil;

import android.content.Context;
import android.widget.Toast;
import android.zetterstrom.com.forecast.ForecastClient;
import android.zetterstrom.com.forecast.ForecastConfiguration;
import android.zetterstrom.com.forecast.models.Forecast;
import android.zetterstrom.com.forecast.models.Unit;

import az.openweatherapi.OWService;
import az.openweatherapi.listener.OWRequestListener;
import az.openweatherapi.model.OWResponse;
import az.openweatherapi.model.gson.common.Coord;
import az.openweatherapi.model.gson.current_day.CurrentWeather;
import az.openweatherapi.model.gson.five_day.ExtendedWeather;
import az.openweatherapi.model.gson.five_day.WeatherForecastElement;
import az.openweatherapi.utils.OWSupportedUnits;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solratec.forecast4u.ArrayUtil.DarkSkyWeatherDetail;
import com.solratec.forecast4u.ArrayUtil.NightDecision;
import com.solratec.forecast4u.ArrayUtil.WeatherDetail;
import com.solratec.forecast4u.ConstantUtil.Constant;
import com.solratec.forecast4u.DataCollection;
import com.solratec.forecast4u.InterfaceUtil.Callbacks;
import com.solratec.forecast4u.InterfaceUtil.DarkSkyCallback;
import com.solratec.forecast4u.MyApplication;
import com.solratec.forecast4u.Util.Utility;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class CreateBuilder {

    Context context;
    /**
     * Compared with Constant.Type.CURRENT_FORECASTING and FIVE_DAYS_FORECASTING to pick the
     * OpenWeatherMap request. It also gates the offline cache branch.
     */
    int type;
    /**
     * Both coordinates go to Dark Sky as plain doubles and to OpenWeatherMap wrapped in a Coord.
     */
    double lattitude;
    double longitude;
    Callbacks callback;
    /**
     * Filled by setApiKey() and used only by the OpenWeatherMap path.
     */
    String openWeatherMapApi;
    /**
     * Used only to build the Dark Sky ForecastConfiguration.
     */
    String darkSkyApi;
    Gson gson;
    Locale language;
    /**
     * Only read in the current-day OpenWeatherMap response, where LIST and PAGER choose different
     * icon helpers.
     */
    int category;
    DarkSkyCallback darkSkyCallback;
    /**
     * Text for the progress dialog in the Dark Sky path and for OWService's loading text.
     */
    String loading;
    String cityName;
    /**
     * Five-day working lists: flat details, the date group being filled, and the finished groups.
     * They are created only in the constructor and never cleared, so a second five-day fetch on
     * the same builder adds to the earlier results.
     */
    ArrayList<WeatherDetail> weatherAdapters;
    ArrayList<WeatherDetail> current;
    ArrayList<ArrayList<WeatherDetail>> weather;
    /**
     * Holds the last JSON written to the cache, either Dark Sky or OpenWeatherMap.
     */
    String json;
    WeatherDetail weatherDetail;
    /**
     * Scratch value overwritten from each NightDecision just before a detail is built. If no
     * branch assigns it, the value left over from earlier is used.
     */
    int icon;
    /**
     * Assigned only in the Dark Sky path when isWidget is false, so every dismiss below checks for
     * null first.
     */
    ACProgressFlower dialog;
    /**
     * True forces the Dark Sky request even without gettingSecondTheme(), and skips the progress
     * dialog.
     */
    boolean isWidget;
    NightDecision nightDecision;

    /**
     * Starts with empty lists, isNight and isWidget false, and one Gson instance shared by cache
     * reads and writes.
     */
    public CreateBuilder() {

        isNight = false;
        weatherAdapters = new ArrayList<>();
        current = new ArrayList<>();
        weather = new ArrayList<>();
        isWidget = false;
        Constant.Logger(Constant.Tags.builderCreation, Constant.Tags.successfully);
        gson = new Gson();

    }

    /**
     * Night flag paired with icon. It stays false in the current-day LIST case, where no
     * NightDecision is computed.
     */
    boolean isNight;

    /**
     * Every setter stores one field and returns this, so calls chain before the final process().
     */
    public CreateBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public CreateBuilder setCallback(Callbacks callback) {
        this.callback = callback;
        return this;
    }

    public CreateBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public CreateBuilder setLattitude(double lattitude) {
        this.lattitude = lattitude;
        return this;
    }

    public CreateBuilder setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    /**
     * Stores only the OpenWeatherMap key; the Dark Sky key goes through setDarkSkyApi().
     */
    public CreateBuilder setApiKey(String apiKey) {
        this.openWeatherMapApi = apiKey;
        return this;
    }

    public CreateBuilder setLoading(String loading) {
        this.loading = loading;
        return this;
    }

    public CreateBuilder setLanguage(Locale language) {
        this.language = language;
        return this;
    }

    public CreateBuilder setCategory(int category) {
        this.category = category;
        return this;
    }

    public CreateBuilder setDarkSkyApi(String darkSkyApi) {
        this.darkSkyApi = darkSkyApi;
        return this;
    }

    public CreateBuilder setDarkSkyCallback(DarkSkyCallback darkSkyCallback) {
        this.darkSkyCallback = darkSkyCallback;
        return this;
    }

    /**
     * See isWidget: widgets always use Dark Sky and get no dialog.
     */
    public CreateBuilder setWidget(boolean widget) {
        isWidget = widget;
        return this;
    }

    /**
     * Chooses one of four routes: offline with Dark Sky cache, offline with OpenWeatherMap cache,
     * online Dark Sky, or online OpenWeatherMap. Results arrive later through the callbacks, not
     * as a return value.
     */
    public void process() {

        if (!Utility.checkConnection(context)) {
            // When offline and gettingSecondTheme() is true, only the Dark Sky cache and
            // darkSkyCallback are used.
            if (MyApplication.getInstance().gettingSecondTheme()) {

                // A null cache means no earlier successful Dark Sky fetch was saved, so only a
                // toast is shown.
                if (MyApplication.getInstance().gettingDarkSkyCaches() == null) {
                    Constant.Toaster(context, Constant.Tags.cacheNotAvail, Toast.LENGTH_LONG);
                } else {
                    Constant.Toaster(context, Constant.Tags.internetConnectivity, Toast.LENGTH_LONG);

                    Type listType = new TypeToken<List<List<DarkSkyWeatherDetail>>>() {
                    }.getType();
                    // Gson builds ArrayList instances for List types, so the nested result fits
                    // the ArrayList declaration. The JSON is the grouped list written at the end
                    // of a Dark Sky success.
                    ArrayList<ArrayList<DarkSkyWeatherDetail>> cached = gson.fromJson(MyApplication.getInstance().gettingDarkSkyCaches(), listType);
                    // Reading element [0][0] requires a cache with at least one non-empty group,
                    // otherwise get throws.
                    Constant.d("Dummy Value 2", cached.get(0).get(0).getTime());
                    if (darkSkyCallback != null) {
                        darkSkyCallback.onNetworkProblem(cached);
                    }

                }

            } else {
                // Offline current-day requests do nothing here, not even a toast. Only non-current
                // requests with a callback fall back to the cache.
                if (callback != null && type != Constant.Type.CURRENT_FORECASTING) {

                    if (MyApplication.getInstance().gettingCaches() == null) {
                        Constant.Toaster(context, Constant.Tags.cacheNotAvail, Toast.LENGTH_LONG);
                    } else {
                        Constant.Toaster(context, Constant.Tags.internetConnectivity, Toast.LENGTH_LONG);

                        Type listType = new TypeToken<List<List<WeatherDetail>>>() {
                        }.getType();
                        // Reads the grouped five-day JSON that savingCaches() stored after an
                        // OpenWeatherMap success.
                        ArrayList<ArrayList<WeatherDetail>> cached = gson.fromJson(MyApplication.getInstance().gettingCaches(), listType);
                        Constant.d("Dummy Value", cached.get(0).get(0).getTime());
                        if (callback != null) {
                            callback.onNetworkProblem(cached);
                        }
                    }

                }

            }

        } else {
            // Online: Dark Sky serves the second theme and all widgets, and OpenWeatherMap serves
            // everything else.
            if (MyApplication.getInstance().gettingSecondTheme() || isWidget) {
                Constant.Logger("Dark Sky Api", "Working");
                Constant.Logger("Coordinate in Dark Sky", lattitude + " Long " + longitude);
                ForecastConfiguration config =
                        new ForecastConfiguration.Builder(darkSkyApi)
                                .setDefaultUnit(Unit.SI)
                                .build();

                // create must run before getInstance() on the next call so the request uses this
                // key and SI units.
                ForecastClient.create(config);
                if (!isWidget) {
                    // Widgets run without a visible activity, so no dialog is shown for them.
                    dialog = Constant.showDialog(context, loading);
                }

                // Response handling runs asynchronously. The lists declared inside onResponse
                // shadow the same-named fields, so the Dark Sky path never touches the five-day
                // field lists.
                ForecastClient.getInstance().getForecast(lattitude, longitude, new Callback<Forecast>() {
                    @Override
                    public void onResponse(Call<Forecast> call, Response<Forecast> response) {
                        ArrayList<DarkSkyWeatherDetail> weatherAdapters = new ArrayList<>();
                        ArrayList<DarkSkyWeatherDetail> current = new ArrayList<>();
                        ArrayList<ArrayList<DarkSkyWeatherDetail>> weather = new ArrayList<>();
                        // Retrofit also calls onResponse for unsuccessful HTTP statuses, and
                        // body() is then null, so those take the failure path.
                        if (!response.isSuccessful()) {
                            // Routing through onFailure keeps dialog dismissal and the failure
                            // callback in one place.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        Constant.Logger("Count of Hourly", String.valueOf(response.body().getHourly().getDataPoints().size()) + " " + response.body().getCurrently().getSummary());
                        // The first loop below walks getDataBlock() points with flags (true,
                        // false, false). The second walks getDailyWeather() points with (false,
                        // false, true), and the current point uses (false, true, false).
                        DataCollection dataCollection = new DataCollection(response.body().getHourly(), response.body().getDaily(), response.body().getCurrently());
                        Constant.Logger("Count of Hourly dou", String.valueOf(dataCollection.getDataBlock().getDataPoints().size()) + " " + response.body().getCurrently().getSummary());

                        for (int x = 0; x < dataCollection.getDataBlock().getDataPoints().size(); x++) {


                            // The date string and the index x are passed so the helper can decide
                            // the icon and the night flag for this point.
                            nightDecision = Constant.gettingWeatherIcon(dataCollection, Constant.DateToStringConverter(dataCollection.getDataBlock().getDataPoints().get(x).getTime()), x, true, false, false);
                            icon = nightDecision.getIcon();
                            isNight = nightDecision.isNight();

                            String probabilty;

                            // Only rain keeps its probability. A point with snow and probability
                            // 0.6 stores "0.0", and so does a point with no precipitation type.
                            if (dataCollection.getDataBlock().getDataPoints().get(x).getPrecipitationType() != null && dataCollection.getDataBlock().getDataPoints().get(x).getPrecipitationType().getText().equals("rain")) {
                                probabilty = String.valueOf(dataCollection.getDataBlock().getDataPoints().get(x).getPrecipProbability());
                            } else {
                                probabilty = "0.0";
                            }
                            Constant.Logger("Rain Chances Hourly", probabilty + " ");

                            // Hourly entries use the point's temperature as the main reading,
                            // while later daily entries use getTemperatureMax() instead.
                            DarkSkyWeatherDetail weatherDetail = new DarkSkyWeatherDetail(Constant.Coordinates.cityName, dataCollection.getDataBlock().getDataPoints().get(x).getSummary(), String.valueOf(dataCollection.getDataBlock().getDataPoints().get(x).getTemperature()),
                                    String.valueOf(dataCollection.getDataBlock().getDataPoints().get(x).getHumidity()), String.valueOf(dataCollection.getDataBlock().getDataPoints().get(x).getWindSpeed()), icon, (Constant.DateToStringConverter(dataCollection.getDataBlock().getDataPoints().get(x).getTime())), isNight, String.valueOf(dataCollection.getDataBlock().getDataPoints().get(x).getDewPoint()), Constant.DateToStringConverter(dataCollection.getDataBlock().getDataPoints().get(x).getSunriseTime()), Constant.DateToStringConverter(dataCollection.getDataBlock().getDataPoints().get(x).getSunsetTime()), probabilty, String.valueOf(dataCollection.getDataBlock().getDataPoints().get(x).getCloudCover()), String.valueOf(dataCollection.getDataBlock().getDataPoints().get(x).getPressure()), String.valueOf(dataCollection.getDataBlock().getDataPoints().get(x).getTemperatureMax()), Constant.DateToStringConverter(dataCollection.getDataBlock().getDataPoints().get(x).getTemperatureMaxTime()), String.valueOf(dataCollection.getDataBlock().getDataPoints().get(x).getTemperatureMin()), Constant.DateToStringConverter(dataCollection.getDataBlock().getDataPoints().get(x).getTemperatureMinTime()));
                            weatherAdapters.add(weatherDetail);

                        }

                        // Computes icon and night for the current point. The same call is repeated
                        // when the daily loop reaches index 0.
                        nightDecision = Constant.gettingWeatherIcon(dataCollection, Constant.DateToStringConverter(dataCollection.getDataPoint().getTime()), 0, false, true, false);
                        icon = nightDecision.getIcon();
                        isNight = nightDecision.isNight();

                        // get(0) assumes the hourly block produced at least one entry; an empty
                        // block would throw here.
                        Constant.Logger("Count of Hourly 2", String.valueOf(weatherAdapters.size()) + " " + weatherAdapters.get(0).getWeatherDetails().size());

                        for (int x = 0; x < dataCollection.getDailyWeather().getDataPoints().size(); x++) {


                            String probabilty;

                            if (dataCollection.getDailyWeather().getDataPoints().get(x).getPrecipitationType() != null && dataCollection.getDailyWeather().getDataPoints().get(x).getPrecipitationType().getText().equals("rain")) {
                                probabilty = String.valueOf(dataCollection.getDailyWeather().getDataPoints().get(x).getPrecipProbability());
                            } else {
                                probabilty = "0.0";
                            }
                            DarkSkyWeatherDetail weatherDetail;
                            // Days after the first get their own icon from the daily point at
                            // index x.
                            if (x > 0) {
                                nightDecision = Constant.gettingWeatherIcon(dataCollection, Constant.DateToStringConverter(dataCollection.getDailyWeather().getDataPoints().get(x).getTime()), x, false, false, true);
                                icon = nightDecision.getIcon();
                                isNight = nightDecision.isNight();

                                weatherDetail = new DarkSkyWeatherDetail(Constant.Coordinates.cityName, dataCollection.getDailyWeather().getDataPoints().get(x).getSummary(), String.valueOf(dataCollection.getDailyWeather().getDataPoints().get(x).getTemperatureMax()),
                                        String.valueOf(dataCollection.getDailyWeather().getDataPoints().get(x).getHumidity()), String.valueOf(dataCollection.getDailyWeather().getDataPoints().get(x).getWindSpeed()), icon, (Constant.DateToStringConverter(dataCollection.getDailyWeather().getDataPoints().get(x).getTime())), isNight, String.valueOf(dataCollection.getDailyWeather().getDataPoints().get(x).getDewPoint()), Constant.DateToStringConverter(dataCollection.getDailyWeather().getDataPoints().get(x).getSunriseTime()), Constant.DateToStringConverter(dataCollection.getDailyWeather().getDataPoints().get(x).getSunsetTime()), probabilty, String.valueOf(dataCollection.getDailyWeather().getDataPoints().get(x).getCloudCover()), String.valueOf(dataCollection.getDailyWeather().getDataPoints().get(x).getPressure()), String.valueOf(dataCollection.getDailyWeather().getDataPoints().get(x).getTemperatureMax()), Constant.DateToStringConverter(dataCollection.getDailyWeather().getDataPoints().get(x).getTemperatureMaxTime()), String.valueOf(dataCollection.getDailyWeather().getDataPoints().get(x).getTemperatureMin()), Constant.DateToStringConverter(dataCollection.getDailyWeather().getDataPoints().get(x).getTemperatureMinTime()));
                            } else {
                                // Today's entry carries the hourly details collected above
                                nightDecision = Constant.gettingWeatherIcon(dataCollection, Constant.DateToStringConverter(dataCollection.getDataPoint().getTime()), 0, false, true, false);
                                icon = nightDecision.getIcon();
                                isNight = nightDecision.isNight();
                                // Today's entry takes its temperature from the current point and
                                // receives the whole hourly list as its last argument.
                                weatherDetail = new DarkSkyWeatherDetail(Constant.Coordinates.cityName, dataCollection.getDailyWeather().getDataPoints().get(x).getSummary(), String.valueOf(dataCollection.getDataPoint().getTemperature()),
                                        String.valueOf(dataCollection.getDailyWeather().getDataPoints().get(x).getHumidity()), String.valueOf(dataCollection.getDailyWeather().getDataPoints().get(x).getWindSpeed()), icon, (Constant.DateToStringConverter(dataCollection.getDailyWeather().getDataPoints().get(x).getTime())), isNight, String.valueOf(dataCollection.getDailyWeather().getDataPoints().get(x).getDewPoint()), Constant.DateToStringConverter(dataCollection.getDailyWeather().getDataPoints().get(x).getSunriseTime()), Constant.DateToStringConverter(dataCollection.getDailyWeather().getDataPoints().get(x).getSunsetTime()), probabilty, String.valueOf(dataCollection.getDailyWeather().getDataPoints().get(x).getCloudCover()), String.valueOf(dataCollection.getDailyWeather().getDataPoints().get(x).getPressure()), String.valueOf(dataCollection.getDailyWeather().getDataPoints().get(x).getTemperatureMax()), Constant.DateToStringConverter(dataCollection.getDailyWeather().getDataPoints().get(x).getTemperatureMaxTime()), String.valueOf(dataCollection.getDailyWeather().getDataPoints().get(x).getTemperatureMin()), Constant.DateToStringConverter(dataCollection.getDailyWeather().getDataPoints().get(x).getTemperatureMinTime()), weatherAdapters);
                                // A fresh list is started after today's entry takes the hourly
                                // list. Afterwards weatherAdapters holds only daily entries, with
                                // today first.
                                weatherAdapters = new ArrayList<>();

                            }
                            weatherAdapters.add(weatherDetail);

                        }

                        Constant.Logger("Weather Adapter Size", String.valueOf(weatherAdapters.size()));

                        // Group consecutive entries by date
                        for (int i = 0; i < weatherAdapters.size(); i++) {


                            // Example with dates [A, A, B]: i=0 matches the next entry and goes
                            // into current. At i=1 the date changes, so [A, A] is closed. The last
                            // index closes [B], giving [[A, A], [B]]. An empty list produces no
                            // groups.
                            if (i < weatherAdapters.size() - 1) {
                                if (weatherAdapters.get(i).getDate().equals(weatherAdapters.get(i + 1).getDate())) {
                                    current.add(weatherAdapters.get(i));
                                    Constant.Logger(Constant.Tags.locationTagOne, "Adding " + i);
                                } else {
                                    current.add(weatherAdapters.get(i));
                                    weather.add(current);
                                    current = new ArrayList<>();
                                    Constant.Logger(Constant.Tags.locationTagTwo, "Addings " + i);
                                }
                            } else {
                                current.add(weatherAdapters.get(i));
                                weather.add(current);
                                Constant.Logger(Constant.Tags.locationTagThree, "Adding " + i);
                            }

                        }
                        // CreateBuilder.this.weather is the field, not the local grouped list
                        // built above.
                        for (int i = 0; i < CreateBuilder.this.weather.size(); i++) {
                            for (int j = 0; j < CreateBuilder.this.weather.get(i).size(); j++) {
                                Constant.Logger(Constant.Tags.locationTag, CreateBuilder.this.weather.get(i).get(j).getDate());
                            }
                            Constant.Logger(Constant.Tags.locationTag, "Phase " + i);

                        }

                        // current is the local list that holds the last group; the two sizes
                        // logged next are the field's and the local's.
                        Constant.Logger("Data Value", current.size() + " " + CreateBuilder.this.weather.size() + " " + weather.size());

                        // The dialog is closed before the callback, so the UI can update without
                        // it on top.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        if (darkSkyCallback != null) {
                            // The callback runs before the result is cached, so a cache write
                            // never delays delivery.
                            darkSkyCallback.onSuccess(weather);
                        }

                        json = gson.toJson(weather);
                        // Stores the grouped Dark Sky lists that the offline branch reads back
                        // with a List<List<DarkSkyWeatherDetail>> type.
                        MyApplication.getInstance().savingCachesDarkSky(json);
                        Constant.d(Constant.Tags.locationTag, json);

                    }

                    @Override
                    public void onFailure(Call<Forecast> call, Throwable t) {
                        // Dismissed here both for network errors and for the unsuccessful statuses
                        // forwarded from onResponse.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (darkSkyCallback != null) {
                            darkSkyCallback.onFailure();
                        }
                    }
                });

            } else {

                Coord coordinate = new Coord();
                coordinate.setLat(lattitude);
                coordinate.setLon(longitude);
                // A new OWService is built for each call, with the stored key, language and
                // loading text.
                OWService mOWService = new OWService(openWeatherMapApi);
                mOWService.setLanguage(language);
                mOWService.setLoadingText(loading);
                mOWService.setMetricUnits(OWSupportedUnits.METRIC); // MetricUnits expected.
                Constant.Logger("Coordinate in Open Weather", lattitude + " Long " + longitude);


                // A type other than CURRENT_FORECASTING or FIVE_DAYS_FORECASTING starts no
                // request, and no callback fires.
                if (type == Constant.Type.CURRENT_FORECASTING) {
                    mOWService.getCurrentDayForecast(coordinate, new OWRequestListener<CurrentWeather>() {
                        @Override
                        public void onResponse(OWResponse<CurrentWeather> response) {
                            CurrentWeather obj = response.body();
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // LIST uses the list icon helper and leaves isNight as it was. PAGER
                            // computes both from today's date, and any other category keeps the
                            // previous icon.
                            if (category == Constant.Type.LIST) {
                                icon = Constant.gettingWeatherIconForList(obj);
                            } else if (category == Constant.Type.PAGER) {
                                nightDecision = Constant.gettingWeatherIcon(obj, Constant.todayDate(), 0, false, false, false);
                                icon = nightDecision.getIcon();
                                isNight = nightDecision.isNight();
                            }
                            // Only the first weather condition's description is used. Temperature,
                            // humidity and wind are stored as strings.
                            weatherDetail = new WeatherDetail(Constant.Coordinates.cityName, obj.getWeather().get(0).getDescription(),
                                    obj.getMain().getTemp().toString(), obj.getMain().getHumidity().toString(), obj.getWind().getSpeed().toString(),
                                    icon, Constant.todayDate(), isNight);
                            Constant.Logger(Constant.Tags.minTemp, "Max " + obj.getMain().getTempMax() + " Temp " + obj.getMain().getTemp() + " Des " + obj.getWeather().get(0).getDescription() +
                                    " Min " + obj.getMain().getTempMin() + " Press " + obj.getWind().getSpeed().toString() + " Humidity " + obj.getMain().getHumidity().toString() +
                                    " " + obj.getName());

                            if (callback != null) {
                                // Current-day results go to onCurrentWeather, not onSuccess, and
                                // are not cached.
                                callback.onCurrentWeather(weatherDetail);
                            }

                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (callback != null) {
                                callback.onFailure();
                            }
                            // The stack trace is printed after the callback has already been told
                            // of the failure.
                            throwable.printStackTrace();
                        }
                    });

                } else if (type == Constant.Type.FIVE_DAYS_FORECASTING) {


                    mOWService.getFiveDayForecast(coordinate, new OWRequestListener<ExtendedWeather>() {


                        @Override
                        public void onResponse(OWResponse<ExtendedWeather> response) {


                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }

                            // The city name is read once from the shared constant, so every
                            // five-day element gets the same name.
                            cityName = Constant.Coordinates.cityName;

                            // The body's list holds the forecast elements, each converted in order
                            // below.
                            ExtendedWeather obj = response.body();

                            for (WeatherForecastElement element : obj.getList()) {


                                // Each element's getDtTxt() serves both as the icon date and as
                                // the detail's date, and index 0 is passed for every element.
                                nightDecision = Constant.gettingWeatherIcon(element, element.getDtTxt(), 0, false, false, false);
                                icon = nightDecision.getIcon();
                                isNight = nightDecision.isNight();
                                // Entries are appended to the field list, so the grouping below
                                // also sees anything added by an earlier call.
                                weatherAdapters.add(new WeatherDetail(cityName, element.getWeather().get(0).getDescription(),
                                        element.getMain().getTemp().toString(), element.getMain().getHumidity().toString(),
                                        element.getWind().getSpeed().toString(), icon, element.getDtTxt(), isNight));
                            }


                            // Group consecutive entries by date
                            for (int i = 0; i < weatherAdapters.size(); i++) {

                                // Same consecutive-date grouping as the Dark Sky path. Here
                                // current stays pointing at the last group after the loop because
                                // it is not reset on the final index.
                                if (i < weatherAdapters.size() - 1) {

                                    if (weatherAdapters.get(i).getDate().equals(weatherAdapters.get(i + 1).getDate())) {
                                        current.add(weatherAdapters.get(i));
                                        Constant.Logger(Constant.Tags.locationTagOne, "Adding " + i);
                                    } else {
                                        current.add(weatherAdapters.get(i));
                                        weather.add(current);
                                        current = new ArrayList<>();
                                        Constant.Logger(Constant.Tags.locationTagTwo, "Adding " + i);
                                    }
                                } else {
                                    current.add(weatherAdapters.get(i));
                                    weather.add(current);
                                    Constant.Logger(Constant.Tags.locationTagThree, "Adding " + i);

                                }

                            }
                            // This JSON is what the offline branch reads back through
                            // gettingCaches().
                            json = gson.toJson(weather);
                            MyApplication.getInstance().savingCaches(json);
                            Constant.d(Constant.Tags.locationTag, json);

                            if (callback != null) {
                                // Delivered after caching, unlike the Dark Sky path, which
                                // delivers first.
                                callback.onSuccess(weather);
                            }


                            // Logs each group's dates followed by a phase marker, for inspecting
                            // how entries were grouped.
                            for (int i = 0; i < weather.size(); i++) {
                                for (int j = 0; j < weather.get(i).size(); j++) {
                                    Constant.Logger(Constant.Tags.locationTag, weather.get(i).get(j).getDate());
                                }
                                Constant.Logger(Constant.Tags.locationTag, "Phase " + i);

                            }


                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // Same cleanup as the current-day failure: dismiss if shown, notify
                            // the callback, then print the trace.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (callback != null) {
                                callback.onFailure();
                            }
                            throwable.printStackTrace();
                        }
                    });
                }
            }
        }
    }

}
