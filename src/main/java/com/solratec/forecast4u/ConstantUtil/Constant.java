/*
 * Holds static helpers for a weather app. Date and time strings are parsed and reformatted with
 * the patterns in DateFormat. Hours are sorted into the greeting labels held in Tags. Weather icon
 * codes from OpenWeatherMap models, or icon text from DataCollection objects, are mapped to
 * drawable IDs held in WeatherAsset. gettingWeatherIcon calls checkTimeType, so its time string
 * must follow dateFormatForApi, and the label it gets back decides between day and night
 * drawables. StringCreator builds a summary sentence and uses checkingTimePeriod for the high and
 * low times, while the nested classes hold public static values that any code can read and
 * reassign.
 */
package com.solratec.forecast4u.ConstantUtil;

import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.widget.Toast;

import az.openweatherapi.model.gson.current_day.CurrentWeather;
import az.openweatherapi.model.gson.five_day.WeatherForecastElement;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.solratec.forecast4u.ArrayUtil.NightDecision;
import com.solratec.forecast4u.DataCollection;
import com.solratec.forecast4u.FontUtil.Font;
import com.solratec.forecast4u.MyApplication;
import com.solratec.forecast4u.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Constant {

    /**
     * Shows a Toast straight away. The duration is passed through unchanged, so it should be
     * Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void Toaster(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }


    public static void Logger(String TAG,String message)
    {
    }


    /**
     * Logs a long message at error level in slices of at most 2000 characters, all under the same
     * tag. For a 4500-character message the loop runs for i = 0, 1 and 2, logging [0,2000),
     * [2000,4000) and [4000,4500). A null message throws NullPointerException at message.length().
     */
    public static void d(String TAG,String message) {
        int maxLogSize = 2000;
        for(int i = 0; i <= message.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i+1) * maxLogSize;
            // Only the last slice can be shorter than maxLogSize. Without this clamp, substring
            // would throw StringIndexOutOfBoundsException on that slice.
            end = end > message.length() ? message.length() : end;
            Log.e(TAG, message.substring(start, end));
        }
    }


    /**
     * Builds and shows a flower-style progress dialog with white theme, the given text, dark gray
     * fade and the app's alternative font, then returns it. The caller keeps the returned dialog
     * so it can dismiss it when the work is done.
     */
    public static ACProgressFlower showDialog(Context context,String message){
        // The typeface is loaded through MyApplication.getInstance(), not through the context
        // argument. The context is only used to build the dialog.
        ACProgressFlower dialog  = new ACProgressFlower.Builder(context).direction(100).themeColor(Color.WHITE).text(message).textTypeface(Font.proAlternative_font(MyApplication.getInstance())).fadeColor(Color.DKGRAY).build();
        // Touches outside the dialog do not close it. Closing depends on whoever holds the
        // returned reference calling dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }



    /**
     * Compares by era, year and day of year, each read in that Calendar's own time zone. Two
     * calendars for the same instant in different zones can therefore fall on different days. Null
     * for either argument throws IllegalArgumentException before any field is read.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }


    /**
     * Puts the date into a default-zone Calendar and compares it with a fresh Calendar for now.
     * "Today" therefore means the local calendar day, not a 24-hour window.
     */
    public static boolean isToday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return isSameDay(calendar, Calendar.getInstance());
    }


    /**
     * Asks the platform Geocoder for at most one address at the given coordinates and returns that
     * address's locality. The result is null in three cases: the lookup throws IOException (the
     * trace is printed), no address comes back, or the address has no locality. Callers must
     * therefore expect null.
     */
    public static String getCityNameByCoordinates(Context context, double lat, double lon) {
        Geocoder mGeocoder = new Geocoder(context);
        List<Address> addresses = null;
        try {
            addresses = mGeocoder.getFromLocation(lat, lon, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (addresses != null && addresses.size() > 0) {
            return addresses.get(0).getLocality();
        }
        return null;
    }


    /**
     * Parses text in the "MMM d,yyyy" pattern, which has no space after the comma and uses month
     * abbreviations from the default locale. On a ParseException the trace is printed and null is
     * returned, so callers must check the result.
     */
    public static Date StringToDate(String date)
    {
          Date dateSpecified = null;
        try {
            dateSpecified = new SimpleDateFormat(Constant.DateFormat.date).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateSpecified;
    }


    /**
     * Returns a value in [from, to). nextInt(to - from) gives 0 to to - from - 1, and from is then
     * added. With from 3 and to 7 the result is 3, 4, 5 or 6, never 7. to must be greater than
     * from, otherwise nextInt throws IllegalArgumentException.
     */
    public static int generateRandomNo(int from, int to)
    {
        Random random = new Random();
        return random.nextInt(to - from) + from;
    }


    /**
     * Title-cases every run of letters: the first letter goes upper case and the rest lower case,
     * while spaces, digits and punctuation stay as they are. "nEW yORK-city" becomes "New
     * York-City" and "o'neil" becomes "O'Neil". CASE_INSENSITIVE lets [a-z] match A-Z as well, and
     * only ASCII letters count as word characters.
     */
    public static String capitalize(String capString){
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        // appendReplacement copies the text between matches unchanged before each replacement, and
        // appendTail then adds whatever follows the last match. The replacement holds only
        // letters, so no '$' or '\' can be read as a group reference.
        while (capMatcher.find()){
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }
        return capMatcher.appendTail(capBuffer).toString();
    }

    /**
     * Formats the current local time with dateFormatForApi. The result matches what
     * DateToStringConverter(new Date()) would return and can be parsed by checkTimeType.
     */
    public static String todayDate()
    {

        java.text.DateFormat dateFormat = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi, Locale.getDefault());
        return dateFormat.format(new Date());
    }

    /**
     * Returns a greeting label for the current hour. Hours 0–4 and 18–23 give goodNight, 5–12
     * goodMorning and 13–17 goodAfterNoon. For example 13:00 formats as "1:00 PM", parses back to
     * hour 13 and gives goodAfterNoon, while 12:59 still gives goodMorning. These ranges differ
     * from checkTimeType's.
     */
    public static String todayDateIntoType()
    {
        String greeting=null;

        Calendar c = Calendar.getInstance();
        String date = null;
        Date secondDate = null;
        try {
            // Runs now through the "h:mm a" pattern and back, so only hour and minute survive. The
            // parsed Date lands on the epoch day in the default zone, which does not affect the
            // result because only HOUR_OF_DAY is read, in that same zone.
            date = new SimpleDateFormat(Constant.DateFormat.time).format(new Date());
            secondDate = new SimpleDateFormat(Constant.DateFormat.time).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(secondDate);
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
        // Every hour 0–23 falls in exactly one range, so greeting is never left null once the
        // parse succeeds.
        if(timeOfDay >= 0 && timeOfDay < 5)
        {
            greeting = Tags.goodNight;
        }else if(timeOfDay >= 5 && timeOfDay < 13)
        {
            greeting = Tags.goodMorning;
        }else if(timeOfDay >= 13 && timeOfDay < 18)
        {
            greeting = Tags.goodAfterNoon;
        }else if(timeOfDay >= 18 && timeOfDay < 24)
        {
            greeting = Tags.goodNight;
        }
        return greeting;
    }

    /**
     * Formats a Date with dateFormatForApi in the default locale. A null input returns null
     * instead of being formatted.
     */
    public static String DateToStringConverter(Date date)
    {
        if (date !=null) {
            java.text.DateFormat dateFormatLong = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi, Locale.getDefault());
            return dateFormatLong.format(date);
        }
        return null;
    }


    /**
     * Sorts a dateFormatForApi timestamp into a label by its hour. Hours 0–4 and 18–23 give
     * goodNight, 5–15 goodMorning and 16–17 goodEvening, so goodAfterNoon never comes from here. A
     * string whose hour field is 16 or 17 gives goodEvening, and 15 still gives goodMorning. The
     * string must parse under dateFormatForApi.
     */
    public static String checkTimeType(String time)
    {
        String greeting=null;
        Calendar c = Calendar.getInstance();
        Date secondDate = null;
        try {
            // The pattern uses HH, so the hour is read on a 24-hour clock and no AM/PM marker is
            // expected.
            secondDate = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(secondDate);
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
        if(timeOfDay >= 0 && timeOfDay < 5)
        {
            greeting = Tags.goodNight;
        }else if(timeOfDay >= 5 && timeOfDay < 16)
        {
            greeting = Tags.goodMorning;
        }
        else if(timeOfDay >= 16 && timeOfDay < 18)
        {
            greeting = Tags.goodEvening;
        }else if(timeOfDay >= 18 && timeOfDay < 24)
        {
            greeting = Tags.goodNight;
        }
        return greeting;
    }

    /**
     * Parses a full weekday name with "EEEE" and reformats it as the three-letter "EEE" form, for
     * example "Wednesday" becomes "Wed". Both steps use the default locale, so the input name must
     * be in that locale's language.
     */
    public static String DayConverter(String day)
    {
        Date date = null;
        try {
            date = new SimpleDateFormat(Constant.DateFormat.day).parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateformat = new SimpleDateFormat(Constant.DateFormat.dayInThreeFormat);
        // Only the weekday of the parsed Date matters here, because "EEE" prints nothing else.
        return simpleDateformat.format(date);
    }

    /**
     * Turns a dateFormatForApi timestamp into the 12-hour "h:mm a" form. A timestamp with hour 21
     * and minute 05 becomes "9:05 PM", and hour 0 prints as "12:xx AM".
     */
    public static String gettingAm_PM(String date)
    {
        java.text.DateFormat dateFormat = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi);
        java.util.Date df = null;
        try {
            df = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        java.text.DateFormat timeFormat = new SimpleDateFormat(Constant.DateFormat.time);
        // timeFormat must receive a parsed Date, so the input has to match dateFormatForApi.
        return timeFormat.format(df);
    }


    /**
     * Maps the OpenWeatherMap icon code of the first weather entry to a drawable for list rows. A
     * WeatherForecastElement is read directly, and any other object is cast to CurrentWeather, so
     * only those two types may be passed. Codes 01, 02 and 10 get separate day and night images.
     * 03, 04, 09, 11, 13 and 50 each share one image whatever their d/n suffix, and an unknown
     * code leaves the result at 0.
     */
    public static int gettingWeatherIconForList(Object weather)
    {
        int icon=0;
        if (weather instanceof WeatherForecastElement)
        {
            WeatherForecastElement weatherForecastElement = (WeatherForecastElement)weather;


            // Only element 0 of getWeather() is read. An empty weather list throws
            // IndexOutOfBoundsException here.
            if(weatherForecastElement.getWeather().get(0).getIcon().equals("01d"))
            {
                icon = WeatherAsset.sunny_icon;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("01n"))
            {
                icon = R.drawable.night_icon;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("02d"))
            {
                icon = R.drawable.few_clouds;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("02n"))
            {
                icon = R.drawable.few_clouds_night;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("03d") || weatherForecastElement.getWeather().get(0).getIcon().equals("03n"))
            {
                icon = R.drawable.scattered_clouds;

            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("04d") || weatherForecastElement.getWeather().get(0).getIcon().equals("04n") )
            {
                icon = R.drawable.broken_clouds;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("09d") || weatherForecastElement.getWeather().get(0).getIcon().equals("09n"))
            {
                icon = R.drawable.shower_rain;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("10d"))
            {
                icon = R.drawable.rain_day;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("10n"))
            {
                icon = R.drawable.rain_night;
            }
            else if(weatherForecastElement.getWeather().get(0).getIcon().equals("11d") )
            {
                icon = R.drawable.thunderstorm;
            }
            else if(weatherForecastElement.getWeather().get(0).getIcon().equals("11n"))
            {
                icon = R.drawable.thunderstorm;
            }
            else if(weatherForecastElement.getWeather().get(0).getIcon().equals("13d") )
            {
                icon = R.drawable.snow;

            }
            else if(weatherForecastElement.getWeather().get(0).getIcon().equals("13n") )
            {
                icon = R.drawable.snow;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("50d"))
            {
                icon = R.drawable.mist;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("50n"))
            {
                icon = R.drawable.mist;
            }
        }else
            {
            // Holds the same code-to-drawable table as the WeatherForecastElement branch, repeated
            // for CurrentWeather. An edit to one table has to be copied to the other or the same
            // code will draw differently depending on the model type.
            CurrentWeather weatherForecastElement = (CurrentWeather) weather;
            if(weatherForecastElement.getWeather().get(0).getIcon().equals("01d"))
            {
                icon = WeatherAsset.sunny_icon;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("01n"))
            {
                icon = R.drawable.night_icon;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("02d"))
            {
                icon = R.drawable.few_clouds;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("02n"))
            {
                icon = R.drawable.few_clouds_night;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("03d") || weatherForecastElement.getWeather().get(0).getIcon().equals("03n"))
            {
                icon = R.drawable.scattered_clouds;

            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("04d") || weatherForecastElement.getWeather().get(0).getIcon().equals("04n"))
            {
                icon = R.drawable.broken_clouds;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("09d") || weatherForecastElement.getWeather().get(0).getIcon().equals("09n"))
            {
                icon = R.drawable.shower_rain;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("10d"))
            {
                icon = R.drawable.rain_day;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("10n"))
            {
                icon = R.drawable.rain_night;
            }
            else if(weatherForecastElement.getWeather().get(0).getIcon().equals("11d"))
            {
                icon = R.drawable.thunderstorm;
            }
            else if(weatherForecastElement.getWeather().get(0).getIcon().equals("11n"))
            {
                icon = R.drawable.thunderstorm;
            }
            else if(weatherForecastElement.getWeather().get(0).getIcon().equals("13d"))
            {
                icon = R.drawable.snow;

            }
            else if(weatherForecastElement.getWeather().get(0).getIcon().equals("13n"))
            {
                icon = R.drawable.snow;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("50d"))
            {
                icon = R.drawable.mist;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("50n"))
            {
                icon = R.drawable.mist;
            }
        }
        return icon;
    }



    /**
     * Pager version of the icon lookup. Each code takes a day (_dy) or night (_vn) asset from
     * WeatherAsset according to its own d/n suffix, and 01d reuses sunny_icon. 09n has no
     * shower-at-night asset and maps to rain_night_vn, the same as 10n. The type rule matches
     * gettingWeatherIconForList: anything that is not a WeatherForecastElement is cast to
     * CurrentWeather.
     */
    public static int gettingWeatherIconPager(Object weather)
    {
        int icon=0;
        if (weather instanceof WeatherForecastElement)
        {
            WeatherForecastElement weatherForecastElement = (WeatherForecastElement)weather;

            Logger(" ForecastIcon",weatherForecastElement.getWeather().get(0).getIcon());

            if(weatherForecastElement.getWeather().get(0).getIcon().equals("01d"))
            {
                icon = WeatherAsset.sunny_icon;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("01n"))
            {
                icon = Constant.WeatherAsset.night_icon_vn;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("02d"))
            {
                icon = WeatherAsset.few_clouds_dy;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("02n"))
            {
                icon = Constant.WeatherAsset.few_clouds_night_vn;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("03d"))
            {
                icon = Constant.WeatherAsset.scattered_clouds_dy;

            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("03n"))
            {
                icon = Constant.WeatherAsset.scattered_clouds_vn;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("04d"))
            {
                icon = WeatherAsset.broken_clouds_dy;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("04n"))
            {
                icon = WeatherAsset.broken_clouds_vn;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("09d"))
            {
                icon = WeatherAsset.shower_rain_dy;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("09n"))
            {
                icon = WeatherAsset.rain_night_vn;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("10d"))
            {
                icon = WeatherAsset.rain_day_dy;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("10n"))
            {
                icon = Constant.WeatherAsset.rain_night_vn;
            }
            else if(weatherForecastElement.getWeather().get(0).getIcon().equals("11d"))
            {
                icon = WeatherAsset.thunderstorm_dy;
            }
            else if(weatherForecastElement.getWeather().get(0).getIcon().equals("11n"))
            {
                icon = Constant.WeatherAsset.thunderstorm_vn;
            }
            else if(weatherForecastElement.getWeather().get(0).getIcon().equals("13d"))
            {
                icon = WeatherAsset.snow_dy;

            }
            else if(weatherForecastElement.getWeather().get(0).getIcon().equals("13n"))
            {
                icon = Constant.WeatherAsset.snow_vn;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("50d"))
            {
                icon = WeatherAsset.mist_dy;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("50n"))
            {
                icon = WeatherAsset.mist_vn;
            }
        }else
        {
            // Holds the same suffix-driven table as the forecast branch above, and the two must be
            // kept in step.
            CurrentWeather weatherForecastElement = (CurrentWeather) weather;
            Logger("Current Icon",weatherForecastElement.getWeather().get(0).getIcon());
            if(weatherForecastElement.getWeather().get(0).getIcon().equals("01d"))
            {
                icon = WeatherAsset.sunny_icon;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("01n"))
            {
                icon = Constant.WeatherAsset.night_icon_vn;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("02d"))
            {
                icon = WeatherAsset.few_clouds_dy;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("02n"))
            {
                icon = Constant.WeatherAsset.few_clouds_night_vn;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("03d"))
            {
                icon = Constant.WeatherAsset.scattered_clouds_dy;

            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("03n"))
            {
                icon = Constant.WeatherAsset.scattered_clouds_vn;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("04d"))
            {
                icon =  WeatherAsset.broken_clouds_dy;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("04n"))
            {
                icon = WeatherAsset.broken_clouds_vn;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("09d"))
            {
                icon = WeatherAsset.shower_rain_dy;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("09n"))
            {
                icon = WeatherAsset.rain_night_vn;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("10d"))
            {
                icon = WeatherAsset.rain_day_dy;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("10n"))
            {
                icon = Constant.WeatherAsset.rain_night_vn;
            }
            else if(weatherForecastElement.getWeather().get(0).getIcon().equals("11d"))
            {
                icon = WeatherAsset.thunderstorm_dy;
            }
            else if(weatherForecastElement.getWeather().get(0).getIcon().equals("11n"))
            {
                icon = Constant.WeatherAsset.thunderstorm_vn;
            }
            else if(weatherForecastElement.getWeather().get(0).getIcon().equals("13d"))
            {
                icon = WeatherAsset.snow_dy;

            }
            else if(weatherForecastElement.getWeather().get(0).getIcon().equals("13n"))
            {
                icon = Constant.WeatherAsset.snow_vn;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("50d"))
            {
                icon = WeatherAsset.mist_dy;
            }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("50n"))
            {
                icon = WeatherAsset.mist_vn;
            }
        }
        return icon;
    } 
    
    
     // To Get the Code of the Image According to Icon and Identifying Night or Day Condition 


    public static NightDecision gettingWeatherIcon(Object weather,String time,int position,boolean isHourly,boolean isCurrently,boolean isDaily)
    {
       // Returns the drawable together with a night flag. The flag comes from checkTimeType(time),
       // not from the icon code. In the night ranges (hours 0–4 and 18–23) a day code such as 01d
       // still gets night_icon_vn, and in the other ranges 01n gets sunny_icon. For example, a
       // time with hour 20 and code 10d gives rain_night_vn with isNight true. The result is null
       // when weather is none of the three handled types, and icon stays 0 for an unknown code.
       int icon=0;
         NightDecision nightDecision=null;
        boolean isNight;
        if (weather instanceof CurrentWeather)
        {
            CurrentWeather weatherForecastElement = (CurrentWeather)weather;
            // checkTimeType parses time again for each comparison in this chain. It only ever
            // returns goodNight, goodMorning or goodEvening, so for a time that parses, one of the
            // two branches below always runs.
            if(checkTimeType(time).equals(Tags.goodNight))
            {
                isNight=true;
                if(weatherForecastElement.getWeather().get(0).getIcon().equals("01d"))
                {
                    icon = WeatherAsset.night_icon_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("01n"))
                {
                    icon = WeatherAsset.night_icon_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("02d"))
                {
                    icon = WeatherAsset.few_clouds_night_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("02n"))
                {
                    icon = WeatherAsset.few_clouds_night_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("03d"))
                {
                    icon = WeatherAsset.scattered_clouds_vn;

                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("03n"))
                {
                    icon = WeatherAsset.scattered_clouds_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("04d"))
                {
                    icon = WeatherAsset.broken_clouds_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("04n"))
                {
                    icon = WeatherAsset.broken_clouds_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("09d") )
                {
                    // At night both 09 and 10 collapse to rain_night_vn, while in the day branch
                    // 09 becomes shower_rain_dy and 10 becomes rain_day_dy.
                    icon = WeatherAsset.rain_night_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("09n"))
                {
                    icon = WeatherAsset.rain_night_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("10d") )
                {
                    icon = WeatherAsset.rain_night_vn;
                }
                else if(weatherForecastElement.getWeather().get(0).getIcon().equals("10n") )
                {
                    icon = WeatherAsset.rain_night_vn;
                }
                else if(weatherForecastElement.getWeather().get(0).getIcon().equals("11d"))
                {
                    icon = WeatherAsset.thunderstorm_vn;
                }
                else if(weatherForecastElement.getWeather().get(0).getIcon().equals("11n"))
                {
                    icon = WeatherAsset.thunderstorm_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("13d"))
                {
                    icon = WeatherAsset.snow_vn;

                }
                else if(weatherForecastElement.getWeather().get(0).getIcon().equals("13n") )
                {
                    icon = WeatherAsset.snow_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("50d"))
                {
                    icon = WeatherAsset.mist_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("50n"))
                {
                    icon = WeatherAsset.mist_vn;
                }
                // The NightDecision is created only inside a branch that ran. It pairs the chosen
                // drawable, or 0 when no code matched, with the flag set for that branch.
                nightDecision = new NightDecision(icon,isNight);
            } else if(checkTimeType(time).equals(Tags.goodMorning) || checkTimeType(time).equals(Tags.goodAfterNoon) || checkTimeType(time).equals(Tags.goodEvening))
            {
                isNight=false;
                // Day branch: each night code is mapped to its day image, so 01n gives sunny_icon
                // and 02n gives few_clouds_dy.
                if(weatherForecastElement.getWeather().get(0).getIcon().equals("01d"))
                {
                    icon = WeatherAsset.sunny_icon;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("01n"))
                {
                    icon = WeatherAsset.sunny_icon;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("02d"))
                {
                    icon = WeatherAsset.few_clouds_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("02n"))
                {
                    icon = WeatherAsset.few_clouds_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("03d") )
                {
                    icon = WeatherAsset.scattered_clouds_dy;

                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("03n"))
                {
                    icon = WeatherAsset.scattered_clouds_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("04d"))
                {
                    icon = WeatherAsset.broken_clouds_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("04n") )
                {
                    icon = WeatherAsset.broken_clouds_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("09d") )
                {
                    icon = WeatherAsset.shower_rain_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("09n") )
                {
                    icon = WeatherAsset.shower_rain_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("10d") )
                {
                    icon = WeatherAsset.rain_day_dy;
                }
                else if(weatherForecastElement.getWeather().get(0).getIcon().equals("10n"))
                {
                    icon = WeatherAsset.rain_day_dy;
                }
                else if(weatherForecastElement.getWeather().get(0).getIcon().equals("11d") )
                {
                    icon = WeatherAsset.thunderstorm_dy;
                }
                else if(weatherForecastElement.getWeather().get(0).getIcon().equals("11n") )
                {
                    icon = WeatherAsset.thunderstorm_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("13d"))
                {
                    icon = WeatherAsset.snow_dy;

                }
                else if(weatherForecastElement.getWeather().get(0).getIcon().equals("13n"))
                {
                    icon = WeatherAsset.snow_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("50d") )
                {
                    icon = WeatherAsset.mist_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("50n"))
                {
                    icon = WeatherAsset.mist_dy;
                }
                      nightDecision = new NightDecision(icon,isNight);
            }
        }else if (weather instanceof WeatherForecastElement)
        {
            WeatherForecastElement weatherForecastElement = (WeatherForecastElement)weather;
            // Holds the same night and day tables as the CurrentWeather branch, applied to
            // forecast elements. Both copies must be changed together.
            if(checkTimeType(time).equals(Tags.goodNight) )
            {
                isNight=true;
                if(weatherForecastElement.getWeather().get(0).getIcon().equals("01d") )
                {
                    icon = WeatherAsset.night_icon_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("01n"))
                {
                    icon = WeatherAsset.night_icon_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("02d"))
                {
                    icon = WeatherAsset.few_clouds_night_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("02n"))
                {
                    icon = WeatherAsset.few_clouds_night_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("03d"))
                {
                    icon = WeatherAsset.scattered_clouds_vn;

                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("03n"))
                {
                    icon = WeatherAsset.scattered_clouds_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("04d"))
                {
                    icon = WeatherAsset.broken_clouds_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("04n"))
                {
                    icon = WeatherAsset.broken_clouds_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("09d"))
                {
                    icon = WeatherAsset.rain_night_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("09n"))
                {
                    icon = WeatherAsset.rain_night_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("10d"))
                {
                    icon = WeatherAsset.rain_night_vn;
                }
                else if(weatherForecastElement.getWeather().get(0).getIcon().equals("10n") )
                {
                    icon = WeatherAsset.rain_night_vn;
                }
                else if(weatherForecastElement.getWeather().get(0).getIcon().equals("11d"))
                {
                    icon = WeatherAsset.thunderstorm_vn;
                }
                else if(weatherForecastElement.getWeather().get(0).getIcon().equals("11n"))
                {
                    icon = WeatherAsset.thunderstorm_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("13d") )
                {
                    icon = WeatherAsset.snow_vn;

                }
                else if(weatherForecastElement.getWeather().get(0).getIcon().equals("13n") )
                {
                    icon = WeatherAsset.snow_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("50d") )
                {
                    icon = WeatherAsset.mist_vn;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("50n") )
                {
                    icon = WeatherAsset.mist_vn;
                }
                nightDecision = new NightDecision(icon,isNight);
            } else if(checkTimeType(time).equals(Tags.goodMorning) || checkTimeType(time).equals(Tags.goodAfterNoon) || checkTimeType(time).equals(Tags.goodEvening))
            {
                isNight = false;
                if(weatherForecastElement.getWeather().get(0).getIcon().equals("01d"))
                {
                    icon = WeatherAsset.sunny_icon;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("01n"))
                {
                    icon = WeatherAsset.sunny_icon;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("02d"))
                {
                    icon = WeatherAsset.few_clouds_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("02n"))
                {
                    icon = WeatherAsset.few_clouds_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("03d"))
                {
                    icon = WeatherAsset.scattered_clouds_dy;

                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("03n"))
                {
                    icon = WeatherAsset.scattered_clouds_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("04d"))
                {
                    icon = WeatherAsset.broken_clouds_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("04n"))
                {
                    icon = WeatherAsset.broken_clouds_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("09d"))
                {
                    icon = WeatherAsset.shower_rain_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("09n"))
                {
                    icon = WeatherAsset.shower_rain_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("10d"))
                {
                    icon =  WeatherAsset.rain_day_dy;
                }
                else if(weatherForecastElement.getWeather().get(0).getIcon().equals("10n"))
                {
                    icon =  WeatherAsset.rain_day_dy;
                }
                else if(weatherForecastElement.getWeather().get(0).getIcon().equals("11d"))
                {
                    icon = WeatherAsset.thunderstorm_dy;
                }
                else if(weatherForecastElement.getWeather().get(0).getIcon().equals("11n") )
                {
                    icon = WeatherAsset.thunderstorm_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("13d") )
                {
                    icon = WeatherAsset.snow_dy;

                }
                else if(weatherForecastElement.getWeather().get(0).getIcon().equals("13n") )
                {
                    icon = WeatherAsset.snow_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("50d") )
                {
                    icon = WeatherAsset.mist_dy;
                }else if(weatherForecastElement.getWeather().get(0).getIcon().equals("50n"))
                {
                    icon =  WeatherAsset.mist_dy;
                }
                nightDecision = new NightDecision(icon,isNight);
            }
        } else if(weather instanceof DataCollection)
        {
            Logger("Constant Value",String.valueOf(position));
            // Reads iconValue from the hourly list at position, the current data point, or the
            // daily list at position. isHourly wins over isCurrently, which wins over isDaily. At
            // least one flag must be true: with all three false, iconValue stays null and the
            // first equals call below throws NullPointerException. position must be a valid index
            // in whichever list is chosen.
            String iconValue=null;
            if(isHourly){
                iconValue = ((DataCollection) weather).getDataBlock().getDataPoints().get(position).getIcon().getText();
            }else if(isCurrently)
            {
                iconValue = ((DataCollection) weather).getDataPoint().getIcon().getText();
            }else if(isDaily)
            {
                iconValue = ((DataCollection) weather).getDailyWeather().getDataPoints().get(position).getIcon().getText();
            }

            // Unlike the OpenWeatherMap branches, the night and day tables here are identical. The
            // WeatherSelector values already tell clear and partly cloudy day apart from night, so
            // the time only sets isNight.
            if(checkTimeType(time).equals(Tags.goodNight))
            {
                isNight=true;

                 // Each of the nine WeatherSelector strings maps to the drawable of the same name.
                 // Any other text, such as an unlisted condition, leaves icon at 0.
                 if (iconValue.equals(WeatherSelector.clear_day))
                {
                    icon = WeatherAsset.clear_day;
                }else if (iconValue.equals(WeatherSelector.clear_night))
                {

                    icon = WeatherAsset.clear_night;
                }else if(iconValue.equals(WeatherSelector.partly_cloudy_day))
                {

                    icon = WeatherAsset.partly_cloudy_day;
                }else if (iconValue.equals(WeatherSelector.partly_cloudy_night))
                {
                    icon = WeatherAsset.partly_cloudy_night;

                }else if (iconValue.equals(WeatherSelector.rain))
                {

                    icon = WeatherAsset.rain;
                }
                else if ( iconValue.equals(WeatherSelector.sleet)) {

                    icon = WeatherAsset.sleet;
                }
                else if ( iconValue.equals(WeatherSelector.snow))
                {

                    icon = WeatherAsset.snow;
                }else if(iconValue.equals(WeatherSelector.cloudy))
                {
                    icon = WeatherAsset.cloudy;
                }else if( iconValue.equals(WeatherSelector.fog))
                {
                    icon = WeatherAsset.fog;
                }
                    nightDecision = new NightDecision(icon,isNight);
                Logger("Icons Value",((DataCollection) weather).getDataPoint().getIcon().getText());
            }else if(checkTimeType(time).equals(Tags.goodMorning) || checkTimeType(time).equals(Tags.goodAfterNoon) || checkTimeType(time).equals(Tags.goodEvening))
            {
                isNight=false;

                 // Holds the same table as the night branch above. Only the isNight value passed
                 // to NightDecision differs.
                 if (iconValue.equals(WeatherSelector.clear_day))
                {
                    icon = WeatherAsset.clear_day;
                }
                else if (iconValue.equals(WeatherSelector.clear_night))
                {

                    icon = WeatherAsset.clear_night;
                }
                else if(iconValue.equals(WeatherSelector.partly_cloudy_day))
                {

                    icon = WeatherAsset.partly_cloudy_day;
                }else if (iconValue.equals(WeatherSelector.partly_cloudy_night))
                {
                    icon = WeatherAsset.partly_cloudy_night;

                }
                 else if (iconValue.equals(WeatherSelector.rain))
                {

                    icon = WeatherAsset.rain;
                }
                else if (iconValue.equals(WeatherSelector.sleet))
                 {
                    icon = WeatherAsset.sleet;
                }
                else if (iconValue.equals(WeatherSelector.snow))
                 {
                    icon = WeatherAsset.snow;
                }else if (iconValue.equals(WeatherSelector.cloudy))
                 {
                    icon = WeatherAsset.cloudy;
                }else if (iconValue.equals(WeatherSelector.fog))
                {

                    icon = WeatherAsset.fog;
                }
                    nightDecision = new NightDecision(icon,isNight);
                Logger("Icons Value 2",((DataCollection) weather).getDataPoint().getIcon().getText());
            }
        }
        // Stays null when weather was of another type, or when the time did not fall into one of
        // the compared labels.
        return nightDecision;
    }

    /**
     * Formats milliseconds since the epoch with dateFormatForApi in the default time zone. The
     * output can be fed back to checkTimeType or gettingAm_PM.
     */
    public static String LongToDateConverter(long TimeinMilliSeccond)
    {
        java.text.DateFormat dateFormat = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi);
        return dateFormat.format(new Date(TimeinMilliSeccond));
    }

    /**
     * Names the part of day for an "h:mm a" time: hours 0–11 give "Morning", 12–15 "Noon", 16–20
     * "Evening" and 21–23 "Night". For example "3:45 PM" parses to hour 15 and gives "Noon", and
     * "9:00 PM" gives "Night". The input must match the time pattern.
     */
    public static String checkingTimePeriod(String time)
    {
        String greeting=null;
        Date secondDate = null;
        try {
            secondDate = new SimpleDateFormat(Constant.DateFormat.time).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(secondDate);
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
        if(timeOfDay >= 0 && timeOfDay < 12)
        {
            greeting = "Morning";
        }else if(timeOfDay >= 12 && timeOfDay < 16)
        {
            greeting = "Noon";
        }else if(timeOfDay >= 16 && timeOfDay < 21)
        {
            greeting = "Evening";
        }else if(timeOfDay >= 21 && timeOfDay < 24)
        {
            greeting = "Night";
        }
        return greeting;
    }



    /**
     * Builds one sentence from preformatted values. The meaning of highTemp and lowTemp changes
     * with isHourly: they are temperatures in the daily form, and humidity and wind speed in the
     * hourly form.
     */
    public static String StringCreator(String summary,String temp,String location,String preciptation,String highTemp,String highTemptime,String lowTemp,String LowTempTime,String DewPoint,boolean isHourly)
    {
        // Keeps only the text before the first period, so a multi-sentence summary is cut to its
        // first sentence and a temp of "21.8" becomes "21" (cut off, not rounded). An empty
        // string, or one made only of periods, makes nextToken throw NoSuchElementException.
        StringTokenizer aDefault = new StringTokenizer(summary,".");
        String summaryString = aDefault.nextToken();


        StringTokenizer tempData = new StringTokenizer(temp,".");
        String currentTemp = tempData.nextToken();

        String stringMessage;
       // Daily form: highTemp and lowTemp are cut at the period like temp. highTemptime and
       // LowTempTime must be in "h:mm a" form because checkingTimePeriod parses them.
       if(!isHourly)
       {
            stringMessage = "It's %s and %s" + (char) 0x00B0 + "C in %s.Expect %s precipitation in a day and High temperature %s" + (char) 0x00B0 + "C would be at %s at %s then fall down to %s" + (char) 0x00B0 + "C at %s by %s";
           StringTokenizer tempMax = new StringTokenizer(highTemp, ".");
           String tempHigh = tempMax.nextToken();
           StringTokenizer tempMin = new StringTokenizer(lowTemp,".");
           String tempLow = tempMin.nextToken();
            // The ten arguments fill the ten %s slots in order. Note that the high part reads "at
            // <time> at <period>" while the low part reads "at <period> by <time>". With
            // highTemptime "3:00 PM" the text becomes "would be at 3:00 PM at Noon", and
            // LowTempTime "7:00 PM" gives "at Evening by 7:00 PM".
            stringMessage = String.format(stringMessage, summaryString, currentTemp, location, preciptation, tempHigh, highTemptime, checkingTimePeriod(highTemptime), tempLow,checkingTimePeriod(LowTempTime), LowTempTime);
        }else
        {
            // Hourly form: highTemp, lowTemp and DewPoint fill the humidity, wind speed and dew
            // point slots as passed, with no cutting at the period. preciptation is likewise
            // inserted unchanged in both forms.
            stringMessage = "It's %s and %s" + (char) 0x00B0 + "C in %s.Expect %s precipitation in a day and Humidity is %s along with Wind Speed of %s km/h & Dew Point at %s" + (char) 0x00B0 + "C" ;
            stringMessage = String.format(stringMessage,summaryString,currentTemp,location,preciptation,highTemp,lowTemp,DewPoint);
        }
        return stringMessage;
    }

    /**
     * Cuts a numeric string at its first period and appends the degree sign, so "18.7" becomes
     * "18°". The input must contain at least one character other than a period.
     */
    public static String tokenizer(String data)
    {
        StringTokenizer tempData = new StringTokenizer(data,".");
        String max = tempData.nextToken();
        return max+Tags.celcious_zero;
    }


    /**
     * Fields in these holder classes are public static but not final. Any code can reassign them,
     * and the new value is seen across the whole process. hourlyData here has the same string
     * value as SharedPref.hourly_data.
     */
    public static class IntentName{

        public static String hourlyData = "HourlyData";
    }

    /**
     * Holds fixed string names. Some contain spaces, such as darkSkyCaches, so they are used as
     * given and not derived from the field names.
     */
    public static class SharedPref{

        public static String caches = "Caches";
        public static String darkSkyCaches = "Dark Sky Caches";
        public static String allLocation = "LocationData";
        public static String currentLatitude = "currentLatitude";
        public static String currentLongitude = "currentLongitude";
        public static String savedLocationName = "savedLocationName";
        public static String autoLocationName = "autoLocationName";
        public static String widgetTime = "widgetTime";
        public static String weather_map = "WeatherMap";
        public static String app_theme = "AppTheme";
        public static String hourly_data = "HourlyData";
    }

    /**
     * Four distinct int codes, 0 to 3. Any new code needs a number not already used here, so that
     * value comparisons stay unambiguous.
     */
    public static class Type{

        public static int CURRENT_FORECASTING = 0;
        public static int FIVE_DAYS_FORECASTING = 1;
        public static int PAGER = 2;
        public static int LIST = 3;
    }

    public static class DateFormat{

        /**
         * A single d leaves the day unpadded when formatting (7 prints as "7", 17 as "17"), while
         * parsing accepts one or two digits. HH is a 24-hour hour, so full timestamps survive the
         * round trip through the date methods above.
         */
        public static String dateFormatForApi="yyyy-MM-d HH:mm:ss";
        /**
         * No space follows the comma, so parsed input must have the form "<month abbreviation>
         * <day>,<year>" exactly.
         */
        public static String date = "MMM d,yyyy";
        /**
         * Uses a 12-hour hour without padding plus an AM/PM marker, for example "9:05 PM". Strings
         * given to checkingTimePeriod and StringCreator's time arguments must follow this form.
         */
        public static String time = "h:mm a";
        /**
         * "EEEE" is the full weekday name and "EEE" the short form, and DayConverter converts from
         * one to the other.
         */
        public static String day = "EEEE";
        public static String dayInThreeFormat = "EEE";
    }


    /**
     * Plain string labels with no behaviour attached. Code that compares them must use equals on
     * the exact values.
     */
    public static class Permissions
    {
        public static String GRANTED = "Granted";
        public static String DENIED = "Denied";
        public static String FILE = "File";
        public static String LOCATION = "Location";
        public static String NETWORK_STATE = "Network State";
    }

    /**
     * Process-wide mutable location state. latitude and longitude start at 0 and cityName at null
     * until some code assigns them. Nothing here keeps the three fields consistent with each
     * other.
     */
    public static class Coordinates
    {
        public static double latitude = 0;
        public static double longitude = 0;
        public static String cityName;
    }

    public static class Tags
    {
        //Normal Tags
        public static String addLocationText = "Add Location";
        public static String settingText = "Setting";
        public static String about = "About Us";
        public static String hourlyForecast = "Hourly Forecasting";
        public static String builderCreation = "Builder";
        public static String successfully = "Successfully";
        public static String loading = "Loading";
        public static String minTemp = "Min Temp";
        /**
         * Holds ready-made message texts. The two failure texts name the forecast service they
         * refer to, so each should be kept with the matching code path.
         */
        public static String weatherReportFailure = "OpenWeatherMap Error : Failed to Fetch Weather Report";
        public static String dweatherReportFailure = "Dark Sky Error : Failed to Fetch Weather Report";
        public static String internetConnectivity = "Internet not Available ! Previous Data is shown";
        public static String cacheNotAvail = "Internet not Available";
        public static String owmNotAvail = "Open Weather Map Api keys not available";
        public static String darkNotAvail = "Dark Sky Map Api keys not available";
        public static String locationSelector_unselected = "Select your Default Location , it's disable auto detecting location";
        public static String locationSelector_selected = "Select your Default Location , your selected location is";
        public static String locationTag = "Location Tag";
        public static String locationTagOne = "Location Tag 1";
        public static String locationTagTwo = "Location Tag 2";
        public static String locationTagThree = "Location Tag 3";
        public static String permission = "Permission";
        public static String recyleTag = "Recycler Tag";

        //TimeOfDay
        public static String goodMorning = "Good Morning";
        /**
         * gettingWeatherIcon compares checkTimeType's result with these values by equals, so all
         * four must stay distinct. goodNight covers both the early-morning and the late-evening
         * hour ranges.
         */
        public static String goodAfterNoon = "Good After Noon";
        public static String goodEvening = "Good Evening";
        public static String goodNight = "Good Night";

        /**
         * (char) 0x00B0 is the degree sign. celcious adds "C" after it, while celcious_zero is the
         * bare sign that tokenizer appends.
         */
        public static String celcious = (char) 0x00B0 + "C";
        public static String celcious_zero = (char) 0x00B0+"";
        //Percentage Text
        public static String percent = "%";
        /**
         * The pressure, okta and wind suffixes start with a space, while percent and windMeter do
         * not. Code that appends them must add its own spacing where needed.
         */
        public static String pressure = " hPa";
        public static String okta = " okta";
        public static String wind = " km/h";
        public static String windMeter = "m/s";


        /**
         * Holds HTML markup: paragraphs, line breaks, a long run of &nbsp; entities that indents
         * the link, and an anchor element. It shows as intended only in a view that renders HTML.
         */
        public static String about_us = "<body><p>App use Two different Weather Forecasting Service Provider Api for showing the power of both of them</p>\n" +
                "<p><br />Both Api Services are free of Cost and well documentated,We use Open Weather Map api for First Theme and Dark Sky Weather Api for Second theme.</p>\n" +
                "<p><br /> Dark Sky Api require that we use their link as a reference in About Us Page <br />" +
                "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;        <a href=\"https://darksky.net/poweredby/\">Powered By Dark Sky</a></p</body>";
    }

    /**
     * Exact strings matched with equals against the icon text of DataCollection data points in
     * gettingWeatherIcon. The match is case-sensitive, so any other spelling leaves the icon at 0.
     */
    public static class WeatherSelector {
        public static String clear_day = "clear-day";
        public static String clear_night = "clear-night";
        public static String partly_cloudy_day = "partly-cloudy-day";
        public static String partly_cloudy_night = "partly-cloudy-night";
        public static String rain = "rain";
        public static String snow = "snow";
        public static String cloudy = "cloudy";
        public static String fog = "fog";

        public static String sleet = "sleet";
    }




    //Weather Drawable Assets
    public static class WeatherAsset {
        /**
         * Drawable resource IDs copied once when the class is first loaded.
         * gettingWeatherIconPager and gettingWeatherIcon take this _vn group for night and the _dy
         * group plus sunny_icon for day. gettingWeatherIconForList uses only sunny_icon from this
         * class and refers to R.drawable directly for the rest.
         */
        public static int night_icon_vn = R.drawable.night_icon_vn;
        public static int few_clouds_night_vn = R.drawable.few_clouds_night_vn;
        public static int scattered_clouds_vn = R.drawable.scattered_clouds_vn;
        public static int broken_clouds_vn = R.drawable.broken_clouds_vn;
        public static int rain_night_vn = R.drawable.rain_night_vn;
        public static int thunderstorm_vn = R.drawable.thunderstorm_vn;
        public static int snow_vn = R.drawable.snow_vn;
        public static int mist_vn = R.drawable.mist_vn;

        public static int sunny_icon = R.drawable.sunny_icon;
        public static int few_clouds_dy = R.drawable.few_clouds_dy;
        public static int scattered_clouds_dy = R.drawable.scattered_clouds_dy;
        public static int broken_clouds_dy = R.drawable.broken_clouds_dy;
        public static int shower_rain_dy = R.drawable.shower_rain_dy;
        public static int rain_day_dy = R.drawable.rain_day_dy;
        public static int thunderstorm_dy = R.drawable.thunderstorm_dy;
        public static int snow_dy = R.drawable.snow_dy;
        public static int mist_dy = R.drawable.mist_dy;

        /**
         * Maps the nine WeatherSelector values one-to-one. gettingWeatherIcon uses this group only
         * for DataCollection input, in both its day and night branches.
         */
        public static int clear_day = R.drawable.clear_day;
        public static int clear_night = R.drawable.clear_night;
        public static int rain = R.drawable.rain;
        public static int snow = R.drawable.snow;
        public static int sleet = R.drawable.sleet;
        public static int fog = R.drawable.fog;
        public static int cloudy = R.drawable.cloudy;
        public static int partly_cloudy_day = R.drawable.partly_cloudy_day;
        public static int partly_cloudy_night = R.drawable.partly_cloudy_night;
    }
}
