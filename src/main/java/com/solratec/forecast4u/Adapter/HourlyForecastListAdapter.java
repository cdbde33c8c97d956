/*
 * Fills a ListView with hourly weather entries shown as folding cards. getView reuses a recycled
 * row by reading its MyItemView from the row's tag, or inflates a new row and attaches a holder to
 * it. Each entry is cast to DarkSkyWeatherDetail and fills the title and detail cards, and the
 * fold state follows the entry's isSelect flag. A tap on a card flips that flag and calls
 * notifyDataSetChanged. The list then calls getView again, so the fold state is reapplied to every
 * visible row.
 */
package com.solratec.forecast4u.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solratec.forecast4u.ArrayUtil.DarkSkyWeatherDetail;
import com.solratec.forecast4u.ConstantUtil.Constant;
import com.solratec.forecast4u.R;
import com.ramotion.foldingcell.FoldingCell;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class HourlyForecastListAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference. getView casts every entry it shows to
     * DarkSkyWeatherDetail.
     */
    ArrayList<Object> weather = new ArrayList<>();
    LayoutInflater layoutInflater;
    /**
     * Scratch slot shared by getView and all click listeners, overwritten each time either runs.
     */
    DarkSkyWeatherDetail weatherDetail;
    String greating;
    StringTokenizer tokens ;
    String overview_Text, precipetation;
    Context context;
    public HourlyForecastListAdapter(Context context, ArrayList<Object> weather){
        //Setting Array list
        this.context = context;
        this.weather = weather;
    }
    @Override
    public int getCount() {
        return weather.size();
    }

    @Override
    public Object getItem(int position) {
        return weather.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an entry's id changes when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyItemView view;
        // A null convertView means no recycled row is available. A new row is inflated and its
        // holder stored in the tag, so later reuse skips the findViewById lookups.
        if (convertView == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.dark_weather_detail_layout, null);
            view = new MyItemView(convertView);
            convertView.setTag(view);
        } else {
            view = (MyItemView) convertView.getTag();
        }
        weatherDetail = (DarkSkyWeatherDetail)weather.get(position);
        // Keep the cell unfolded exactly when its item is selected
        if(weatherDetail.isSelect()){
            // toggle(false) switches state without animation, so a reused row shows the right
            // state at once. The isUnfolded check keeps toggle from closing a card that is already
            // open.
            if(!view.folding_cell.isUnfolded()){
                view.folding_cell.toggle(false);
            }
        }
        else if(view.folding_cell.isUnfolded()){
            view.folding_cell.toggle(false);
        }
        // Both cards take the colour for the greeting. If no tag matches, a reused row keeps the
        // colours from its previous entry.
        greating = Constant.todayDateIntoType();
        if (greating.equals(Constant.Tags.goodMorning)) {
            view.title_card.setCardBackgroundColor(context.getResources().getColor(R.color.MorningTextColor));
            view.content_view.setCardBackgroundColor(context.getResources().getColor(R.color.MorningTextColor));
        } else if (greating.equals(Constant.Tags.goodAfterNoon)) {
            view.title_card.setCardBackgroundColor(context.getResources().getColor(R.color.OrangeTextColor));
            view.content_view.setCardBackgroundColor(context.getResources().getColor(R.color.OrangeTextColor));
        } else if (greating.equals(Constant.Tags.goodNight)) {
            view.title_card.setCardBackgroundColor(context.getResources().getColor(R.color.NightTextColor));
            view.content_view.setCardBackgroundColor(context.getResources().getColor(R.color.NightTextColor));
        }
        view.day_Text.setTextColor(context.getResources().getColor(R.color.white));
        // The whole-degree part is the text before the first dot, so "18.25" shows as "18". A
        // value with no token makes nextToken throw NoSuchElementException.
        tokens = new StringTokenizer(weatherDetail.getTemp(), ".");
        String first  =tokens.nextToken();
        // Any rain chance above zero counts as rain, and a non-numeric value throws
        // NumberFormatException.
        precipetation = Double.parseDouble(weatherDetail.getRainChances()) > 0 ? "rain" : "no";
        // The summary sentence is built from the name, full temperature, city, rain flag,
        // humidity, max time, wind, min time and dew point, in that order.
        overview_Text = Constant.StringCreator(weatherDetail.getName(),weatherDetail.getTemp(),weatherDetail.getCityName(),precipetation
                ,weatherDetail.getHumidity(),weatherDetail.getMaxTime(),weatherDetail.getWind(),weatherDetail.getMinTime(),weatherDetail.getDewPoint(), true);
        view.city_detail_Text.setText(weatherDetail.getCityName());
        view.weather_Text.setText(weatherDetail.getName());
        view.temp_detail_Text.setText(first + Constant.Tags.celcious);
        view.summary_detail_Text.setText(overview_Text);
        view.rain_per_Text.setText(weatherDetail.getRainChances() + Constant.Tags.percent);
        view.humidity_per_Text.setText(weatherDetail.getHumidity() + Constant.Tags.percent);
        view.wind_per_Text.setText(weatherDetail.getWind() + Constant.Tags.wind);
        view.pressure_per_Text.setText(weatherDetail.getPressure() + Constant.Tags.pressure);
        view.dew_point_per_Text.setText(weatherDetail.getDewPoint() + Constant.Tags.celcious);
        // Storm chances are shown with the okta suffix.
        view.storm_per_Text.setText(weatherDetail.getStormChances() + Constant.Tags.okta);
        view.day_Text.setText(weatherDetail.getDate() + " " + weatherDetail.getTime());
        view.desc_Text.setText(weatherDetail.getName());
        view.temperature_Text.setText(first + Constant.Tags.celcious);
        view.weather_image.setImageResource(weatherDetail.getIcon());
        // Both icon views in the layout show the same icon.
        view.weather_Image.setImageResource(weatherDetail.getIcon());
        // The position tag is refreshed on every call, so the listener below resolves the entry
        // this row currently shows, even after the row is reused.
        view.title_card.setTag(position);
        view.folding_cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weatherDetail = (DarkSkyWeatherDetail)weather.get((Integer)view.title_card.getTag());
                if(!weatherDetail.isSelect())
                    weatherDetail.setSelect(true);
                else
                    weatherDetail.setSelect(false);
                // The rebind calls getView for visible rows, which applies the new flag without
                // animation.
                notifyDataSetChanged();
                Constant.Logger("Time of Selected",weatherDetail.getTime() +" "+weatherDetail.getName());
            }
        });
        return convertView;
    }
    /**
     * Plain holder kept in the row tag, because BaseAdapter has no ViewHolder type of its own.
     */
    public class MyItemView {
        ImageView weather_image, weather_Image;
        TextView day_Text, desc_Text, temperature_Text, weather_Text, temp_detail_Text, summary_detail_Text, city_detail_Text, rain_per_Text
                , humidity_per_Text, wind_per_Text, storm_per_Text, pressure_per_Text, dew_point_per_Text,
                high_per_Text, sun_set_per_Text, sun_Text, sun_per_Text, sun_set_Text;
        CardView title_card, content_view;
        FoldingCell folding_cell;
        public MyItemView(View itemView) {
            weather_image =  itemView.findViewById(R.id.weather_image);
            weather_Image =  itemView.findViewById(R.id.weather_Image);
            day_Text =  itemView.findViewById(R.id.date_Text);
            desc_Text =  itemView.findViewById(R.id.desc_Text);
            temperature_Text =  itemView.findViewById(R.id.temperature_Text);
            title_card =  itemView.findViewById(R.id.title_card);
            content_view =  itemView.findViewById(R.id.content_view);
            city_detail_Text =  itemView.findViewById(R.id.city_detail_Text);
            weather_Text =  itemView.findViewById(R.id.weather_Text);
            temp_detail_Text =  itemView.findViewById(R.id.temp_detail_Text);
            summary_detail_Text =  itemView.findViewById(R.id.summary_detail_Text);
            rain_per_Text =  itemView.findViewById(R.id.rain_per_Text);
            humidity_per_Text =  itemView.findViewById(R.id.humidity_per_Text);
            wind_per_Text =  itemView.findViewById(R.id.wind_per_Text);
            storm_per_Text =  itemView.findViewById(R.id.storm_per_Text);
            pressure_per_Text =  itemView.findViewById(R.id.pressure_per_Text);
            dew_point_per_Text =  itemView.findViewById(R.id.dew_point_per_Text);
            folding_cell =  itemView.findViewById(R.id.folding_cell);
            // Set up once per inflated row with a 1500 ms fold animation, the Greyish back-side
            // colour and 5 additional flips.
            folding_cell.initialize(1500, ContextCompat.getColor(itemView.getContext(), R.color.Greyish), 5);
        }
    }
}
