package weatherserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the two weather web APIs the app reads, neither reachable here (Dark Sky is shut
 * down): OpenWeatherMap's current weather (GET /data/2.5/weather) and 5 day / 3 hour forecast
 * (GET /data/2.5/forecast), both with lat, lon, appid, units (metric, imperial, else Kelvin), and
 * Dark Sky's forecast (GET /forecast/{key}/{lat},{lon} with units si, ca, uk2, else us). It
 * serves on 127.0.0.1 from a readings file (see readings.json):
 *
 *   {"columns": [...], "places": [{"name", "lat", "lon", "timezone" (optional, default this
 *    JVM's zone), "sunrise": "HH:mm", "sunset": "HH:mm", "readings": [[row], ...]}]}
 *
 * Each row holds, in the order "columns" names them: day (offset from today), hour (local),
 * temp (°C), humidity (%), pressure (hPa), wind (m/s), dewPoint (°C), precipProbability (%),
 * precipType (or null), cloudCover (%), condition (clear, partly-cloudy, cloudy, rain, snow,
 * sleet or fog) and summary. A request without an API key (or, after requireKey, with another
 * key) gets 401; otherwise the place nearest the asked coordinates answers, its readings laid
 * onto today's date. Between two readings the numbers are interpolated linearly in time and
 * condition, summary and precipType come from the nearer reading; before the first or after
 * the last reading that reading holds. A day's summary, icon, precipType and precipProbability
 * are those of its wettest reading (on ties a daytime one, then the earliest; a day without
 * readings takes noon's weather); its other values are the means of its 24 hours, and its
 * temperatureMin/Max with their times the extremes of those hours.
 */
public class WeatherServer {

    private static final String[] COLUMNS = {"temp", "humidity", "pressure", "wind", "dewPoint", "precipProbability", "cloudCover"};
    private static final int TEMP = 0, HUMIDITY = 1, PRESSURE = 2, WIND = 3, DEW = 4, POP = 5, CLOUD = 6;
    private static final double MPH = 2.2369363;
    private static final List<String> CONDITIONS = Arrays.asList("clear", "partly-cloudy", "cloudy", "rain", "snow", "sleet", "fog");
    /** For each condition, OpenWeatherMap's id, main and icon code (without d/n). */
    private static final String[][] OWM = {{"800", "Clear", "01"}, {"801", "Clouds", "02"}, {"804", "Clouds", "04"},
            {"500", "Rain", "10"}, {"600", "Snow", "13"}, {"611", "Snow", "13"}, {"741", "Fog", "50"}};
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final List<Place> places = new ArrayList<>();
    private volatile String requiredKey;

    static class Reading {
        int day;
        double hour;
        double[] values = new double[COLUMNS.length];
        String precipType, condition, summary;
    }

    static class Place {
        String name;
        double lat, lon;
        ZoneId zone;
        LocalTime sunrise, sunset;
        List<Reading> readings = new ArrayList<>();

        long epoch(LocalDate today, int day, double hour) {
            return today.plusDays(day).atStartOfDay(zone).toEpochSecond() + Math.round(hour * 3600);
        }

        boolean isDay(long time) {
            LocalTime local = Instant.ofEpochSecond(time).atZone(zone).toLocalTime();
            return !local.isBefore(sunrise) && local.isBefore(sunset);
        }

        /** The weather at a time, from the readings around it. */
        Reading at(LocalDate today, long time) {
            Reading a = readings.get(0), b = readings.get(readings.size() - 1);
            for (Reading r : readings) {
                if (epoch(today, r.day, r.hour) <= time) {
                    a = r;
                } else {
                    b = r;
                    break;
                }
            }
            long ta = epoch(today, a.day, a.hour), tb = epoch(today, b.day, b.hour);
            double f = tb > ta ? Math.min(1, Math.max(0, (time - ta) / (double) (tb - ta))) : 0;
            Reading near = f <= 0.5 ? a : b, out = new Reading();
            for (int i = 0; i < out.values.length; i++) {
                out.values[i] = a.values[i] + f * (b.values[i] - a.values[i]);
            }
            out.precipType = near.precipType;
            out.condition = near.condition;
            out.summary = near.summary;
            return out;
        }
    }

    private WeatherServer(int port, InputStream readings) throws IOException {
        JsonObject file = GSON.fromJson(new InputStreamReader(readings, StandardCharsets.UTF_8), JsonObject.class);
        List<String> columns = Arrays.asList(GSON.fromJson(file.get("columns"), String[].class));
        for (JsonElement element : file.getAsJsonArray("places")) {
            JsonObject o = element.getAsJsonObject();
            Place p = new Place();
            p.name = o.get("name").getAsString();
            p.lat = o.get("lat").getAsDouble();
            p.lon = o.get("lon").getAsDouble();
            p.zone = o.has("timezone") ? ZoneId.of(o.get("timezone").getAsString()) : ZoneId.systemDefault();
            p.sunrise = LocalTime.parse(o.get("sunrise").getAsString());
            p.sunset = LocalTime.parse(o.get("sunset").getAsString());
            for (JsonElement row : o.getAsJsonArray("readings")) {
                JsonArray cells = row.getAsJsonArray();
                Reading r = new Reading();
                r.day = cells.get(columns.indexOf("day")).getAsInt();
                r.hour = cells.get(columns.indexOf("hour")).getAsDouble();
                for (int i = 0; i < COLUMNS.length; i++) {
                    r.values[i] = cells.get(columns.indexOf(COLUMNS[i])).getAsDouble();
                }
                JsonElement type = cells.get(columns.indexOf("precipType"));
                r.precipType = type.isJsonNull() ? null : type.getAsString();
                r.condition = cells.get(columns.indexOf("condition")).getAsString();
                r.summary = cells.get(columns.indexOf("summary")).getAsString();
                if (!CONDITIONS.contains(r.condition)) {
                    throw new IOException(p.name + ": unknown condition " + r.condition);
                }
                p.readings.add(r);
            }
            p.readings.sort((x, y) -> Double.compare(x.day * 24 + x.hour, y.day * 24 + y.hour));
            places.add(p);
        }
        if (places.isEmpty() || places.stream().anyMatch(p -> p.readings.isEmpty())) {
            throw new IOException("the readings file needs places with readings");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves the readings on 127.0.0.1 at port (0: any free port). */
    public static WeatherServer start(int port, InputStream readings) throws IOException {
        return new WeatherServer(port, readings);
    }

    public static WeatherServer start(int port, File readings) throws IOException {
        try (InputStream in = new FileInputStream(readings)) {
            return new WeatherServer(port, in);
        }
    }

    /** From now on only this key is accepted (null: any non-empty key). */
    public WeatherServer requireKey(String key) {
        requiredKey = key;
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL, ending in "/", for both clients. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: port (default 0, any free) and readings file (default stubs/weatherserver/readings.json). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File file = new File(args.length > 1 ? args[1] : "stubs/weatherserver/readings.json");
        System.out.println(start(port, file).url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        long now = System.currentTimeMillis() / 1000;
        String[] parts = path.split("/", -1);
        boolean owm = path.equals("/data/2.5/weather") || path.equals("/data/2.5/forecast");
        boolean darkSky = parts.length == 4 && parts[1].equals("forecast");
        JsonObject body;
        int status = 200;
        try {
            String key = owm ? query.get("appid") : darkSky ? parts[2] : null;
            if (!owm && !darkSky) {
                status = 404;
                body = json("error", "not found");
            } else if (key == null || key.isEmpty() || (requiredKey != null && !requiredKey.equals(key))) {
                status = 401;
                body = json(owm ? "cod" : "code", status, owm ? "message" : "error", "Invalid API key");
            } else if (owm) {
                // OpenWeatherMap also finds a place by city name, city id or zip code; this server
                // reads only lat and lon, and a request without them gets 400.
                Place place = nearest(number(query.get("lat")), number(query.get("lon")));
                body = path.endsWith("weather") ? owmCurrent(place, query.get("units"), now) : owmForecast(place, query.get("units"), now);
            } else {
                String[] coordinates = parts[3].split(",", -1);
                if (coordinates.length != 2) {
                    throw new NumberFormatException(parts[3]);
                }
                body = darkSky(nearest(number(coordinates[0]), number(coordinates[1])), query.get("units"), now);
            }
        } catch (NumberFormatException e) {
            status = 400;
            body = json(owm ? "cod" : "code", status, owm ? "message" : "error", "The given location is invalid");
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static double number(String text) {
        if (text == null) {
            throw new NumberFormatException("missing coordinate");
        }
        return Double.parseDouble(text);
    }

    /** The place at the shortest great-circle distance. */
    private Place nearest(double lat, double lon) {
        Place best = null;
        double bestAngle = Double.MAX_VALUE;
        for (Place p : places) {
            double cos = Math.sin(Math.toRadians(lat)) * Math.sin(Math.toRadians(p.lat))
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(p.lat)) * Math.cos(Math.toRadians(lon - p.lon));
            double angle = Math.acos(Math.max(-1, Math.min(1, cos)));
            if (angle < bestAngle) {
                best = p;
                bestAngle = angle;
            }
        }
        return best;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** Converts °C to "C", "F" or "K". */
    private static double temperature(double celsius, String scale) {
        return round(scale.equals("F") ? celsius * 9 / 5 + 32 : scale.equals("K") ? celsius + 273.15 : celsius);
    }

    /** A JSON object from name, value pairs; a null value is left out. */
    private static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    private static JsonObject darkSky(Place p, String units, long now) {
        // Dark Sky also takes units=auto, choosing the units from the location; here auto, like
        // any other unknown value, gives us units (°F and mph).
        String scale = "si".equals(units) || "ca".equals(units) || "uk2".equals(units) ? "C" : "F";
        double wind = "si".equals(units) ? 1 : "ca".equals(units) ? 3.6 : MPH;
        LocalDate today = Instant.ofEpochSecond(now).atZone(p.zone).toLocalDate();
        JsonArray hours = new JsonArray();
        long hour = Instant.ofEpochSecond(now).atZone(p.zone).truncatedTo(ChronoUnit.HOURS).toEpochSecond();
        for (int i = 0; i < 48; i++, hour += 3600) {
            hours.add(darkSkyPoint(p.at(today, hour), hour, scale, wind, p.isDay(hour)));
        }
        JsonArray days = new JsonArray();
        for (int d = 0; d < 8; d++) {
            long start = p.epoch(today, d, 0), end = p.epoch(today, d + 1, 0), minTime = start, maxTime = start;
            Reading day = new Reading(), wettest = null;
            boolean wettestByDay = false;
            for (Reading r : p.readings) {
                boolean byDay = p.isDay(p.epoch(today, d, r.hour));
                if (r.day == d && (wettest == null || r.values[POP] > wettest.values[POP]
                        || r.values[POP] == wettest.values[POP] && byDay && !wettestByDay)) {
                    wettest = r;
                    wettestByDay = byDay;
                }
            }
            if (wettest == null) {
                wettest = p.at(today, p.epoch(today, d, 12));
            }
            double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, count = (end - start) / 3600;
            for (long t = start; t < end; t += 3600) {
                Reading r = p.at(today, t);
                for (int i = 0; i < COLUMNS.length; i++) {
                    day.values[i] += r.values[i] / count;
                }
                if (r.values[TEMP] < min) {
                    min = r.values[TEMP];
                    minTime = t;
                }
                if (r.values[TEMP] > max) {
                    max = r.values[TEMP];
                    maxTime = t;
                }
            }
            day.values[POP] = wettest.values[POP];
            day.precipType = wettest.precipType;
            day.condition = wettest.condition;
            day.summary = wettest.summary;
            JsonObject point = darkSkyPoint(day, start, scale, wind, true);
            point.remove("temperature");
            LocalDate date = today.plusDays(d);
            point.addProperty("sunriseTime", date.atTime(p.sunrise).atZone(p.zone).toEpochSecond());
            point.addProperty("sunsetTime", date.atTime(p.sunset).atZone(p.zone).toEpochSecond());
            point.addProperty("temperatureMin", temperature(min, scale));
            point.addProperty("temperatureMinTime", minTime);
            point.addProperty("temperatureMax", temperature(max, scale));
            point.addProperty("temperatureMaxTime", maxTime);
            days.add(point);
        }
        // Dark Sky's answer also has an offset from UTC, flags, and a summary and icon for the
        // hourly and daily blocks themselves; this one gives none of them.
        return json("latitude", p.lat, "longitude", p.lon, "timezone", p.zone.getId(),
                "currently", darkSkyPoint(p.at(today, now), now, scale, wind, p.isDay(now)),
                "hourly", json("data", hours), "daily", json("data", days));
    }

    /** clear and partly-cloudy have a day and a night icon, the other conditions one. */
    private static JsonObject darkSkyPoint(Reading r, long time, String scale, double wind, boolean byDay) {
        boolean dayNight = r.condition.equals("clear") || r.condition.equals("partly-cloudy");
        // Dark Sky's data points also carry values such as precipIntensity, apparentTemperature,
        // windBearing and visibility, which are not given here.
        return json("time", time, "summary", r.summary,
                "icon", dayNight ? r.condition + (byDay ? "-day" : "-night") : r.condition,
                "precipProbability", round(r.values[POP] / 100), "precipType", r.precipType,
                "temperature", temperature(r.values[TEMP], scale), "dewPoint", temperature(r.values[DEW], scale),
                "humidity", round(r.values[HUMIDITY] / 100), "pressure", round(r.values[PRESSURE]),
                "windSpeed", round(r.values[WIND] * wind), "cloudCover", round(r.values[CLOUD] / 100));
    }

    private static JsonObject owmCurrent(Place p, String units, long now) {
        LocalDate today = Instant.ofEpochSecond(now).atZone(p.zone).toLocalDate();
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (long t = p.epoch(today, 0, 0); t < p.epoch(today, 1, 0); t += 3600) {
            double temp = p.at(today, t).values[TEMP];
            min = Math.min(min, temp);
            max = Math.max(max, temp);
        }
        JsonObject out = owmPoint(p, p.at(today, now), now, units, min, max);
        out.add("coord", json("lat", p.lat, "lon", p.lon));
        out.add("sys", json("sunrise", today.atTime(p.sunrise).atZone(p.zone).toEpochSecond(),
                "sunset", today.atTime(p.sunset).atZone(p.zone).toEpochSecond()));
        out.addProperty("timezone", p.zone.getRules().getOffset(Instant.ofEpochSecond(now)).getTotalSeconds());
        // The real current-weather answer also has fields such as id, base and visibility, which
        // this one leaves out.
        out.addProperty("name", p.name);
        out.addProperty("cod", 200);
        return out;
    }

    /** 40 steps of 3 hours from the next step boundary (UTC), dt_txt in UTC as the API gives it. */
    private static JsonObject owmForecast(Place p, String units, long now) {
        LocalDate today = Instant.ofEpochSecond(now).atZone(p.zone).toLocalDate();
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT).withZone(ZoneOffset.UTC);
        JsonArray list = new JsonArray();
        long time = (now / 10800 + 1) * 10800;
        for (int i = 0; i < 40; i++, time += 10800) {
            Reading r = p.at(today, time);
            JsonObject element = owmPoint(p, r, time, units, r.values[TEMP], r.values[TEMP]);
            element.addProperty("pop", round(r.values[POP] / 100));
            element.add("sys", json("pod", p.isDay(time) ? "d" : "n"));
            element.addProperty("dt_txt", format.format(Instant.ofEpochSecond(time)));
            list.add(element);
        }
        // The real forecast's city also carries id, country, sunrise and sunset, which are left
        // out here.
        return json("cod", "200", "cnt", list.size(), "list", list, "city", json("name", p.name,
                "coord", json("lat", p.lat, "lon", p.lon),
                "timezone", p.zone.getRules().getOffset(Instant.ofEpochSecond(now)).getTotalSeconds()));
    }

    /** dt, main, weather, wind and clouds of one OpenWeatherMap answer; the description is the summary in lower case. */
    private static JsonObject owmPoint(Place p, Reading r, long time, String units, double minC, double maxC) {
        String scale = "metric".equals(units) ? "C" : "imperial".equals(units) ? "F" : "K";
        String[] owm = OWM[CONDITIONS.indexOf(r.condition)];
        JsonArray weather = new JsonArray();
        weather.add(json("id", Integer.parseInt(owm[0]), "main", owm[1],
                "description", r.summary.toLowerCase(Locale.ROOT), "icon", owm[2] + (p.isDay(time) ? "d" : "n")));
        // OpenWeatherMap's main also has feels_like, which this server does not give.
        return json("dt", time, "main", json("temp", temperature(r.values[TEMP], scale),
                        "temp_min", temperature(minC, scale), "temp_max", temperature(maxC, scale),
                        "pressure", Math.round(r.values[PRESSURE]), "humidity", Math.round(r.values[HUMIDITY])),
                "weather", weather, "wind", json("speed", round(r.values[WIND] * ("imperial".equals(units) ? MPH : 1))),
                "clouds", json("all", Math.round(r.values[CLOUD])));
    }
}
