/*
 * Shows hourly weather entries as folding cards in a RecyclerView. Each card has a title row with
 * the date, icon and whole-degree temperature, and a detail side with the city, a summary sentence
 * and the rain, humidity, wind, pressure and dew-point values. onCreateViewHolder wraps the detail
 * layout in a MyItemView, and onBindViewHolder casts the entry at that position to
 * DarkSkyWeatherDetail and fills the card from it. Whether a card is open is stored on the entry
 * itself through isSelect/setSelect. A tap flips that flag and calls notifyDataSetChanged, and the
 * next bind unfolds or folds each card to match.
 */
package com.solratec.forecast4u.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solratec.forecast4u.ArrayUtil.DarkSkyWeatherDetail;
import com.solratec.forecast4u.ArrayUtil.WeatherDetail;
import com.solratec.forecast4u.ConstantUtil.Constant;
import com.solratec.forecast4u.R;
import com.ramotion.foldingcell.FoldingCell;

import io.rmiri.skeleton.SkeletonGroup;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class HourlyForecastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list, which the constructor replaces. Binding casts each entry to
     * DarkSkyWeatherDetail without checking it first.
     */
    ArrayList<Object> weather = new ArrayList<>();
    LayoutInflater layoutInflater;
    /**
     * Scratch slot that every bind and every tap overwrites, so it holds whichever entry was
     * touched last, not the entry of any particular row.
     */
    DarkSkyWeatherDetail weatherDetail;
    String greating;
    StringTokenizer tokens ;
    String overview_Text, precipetation;
    String isToday;
    Context context;
     /**
      * View-type codes from getItemViewType: 0 for entries that are not weather details, 1 for
      * weather entries.
      */
     int PROG_VIEW = 0;
     int ITEM_VIEW = 1;
    boolean isClick = false;
    /**
     * Keeps the given list itself rather than a copy, so selection flags set on taps change the
     * caller's own entries.
     */
    public HourlyForecastAdapter(ArrayList<Object> weather, Context context){
        this.weather = weather;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same detail layout wrapped in MyItemView. attachToRoot is false
        // because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dark_weather_detail_layout, parent, false);
        return new MyItemView(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MyItemView) {
            weatherDetail = (DarkSkyWeatherDetail)weather.get(position);
            // A recycled card may still be open from another entry. This step unfolds it with
            // animation when its entry is selected, and folds it when the entry is not selected
            // but the card is open.
            if(weatherDetail.isSelect()){
                ((MyItemView) holder).folding_cell.unfold(true);
            }
            else if(((MyItemView) holder).folding_cell.isUnfolded()){
                ((MyItemView) holder).folding_cell.fold(true);
            }
            // The result is compared against three greeting tags. If none matches, the card keeps
            // the colour it had from its previous bind.
            greating = Constant.todayDateIntoType();
            if (greating.equals(Constant.Tags.goodMorning)) {
                ((MyItemView) holder).title_card.setCardBackgroundColor(context.getResources().getColor(R.color.MorningTextColor));
            } else if (greating.equals(Constant.Tags.goodAfterNoon)) {
                ((MyItemView) holder).title_card.setCardBackgroundColor(context.getResources().getColor(R.color.OrangeTextColor));
            } else if (greating.equals(Constant.Tags.goodNight)) {
                ((MyItemView) holder).title_card.setCardBackgroundColor(context.getResources().getColor(R.color.NightTextColor));
            }
            ((MyItemView) holder).day_Text.setTextColor(context.getResources().getColor(R.color.white));
            // Keeps the text before the first dot as the whole-degree temperature: "23.7" gives
            // "23", and "-3.5" gives "-3". A value made only of dots, or empty, yields no token,
            // and nextToken throws NoSuchElementException.
            tokens = new StringTokenizer(weatherDetail.getTemp(), ".");
            String first  =tokens.nextToken();
            // Any positive rain chance counts as rain: "0" or "0.0" gives "no", and "15" gives
            // "rain". A non-numeric value throws NumberFormatException.
            precipetation = Double.parseDouble(weatherDetail.getRainChances()) > 0 ? "rain" : "no";
            // The summary sentence is built from the name, full-precision temperature, city, rain
            // flag, max and min temperatures with their times, and the dew point.
            overview_Text = Constant.StringCreator(weatherDetail.getName(),weatherDetail.getTemp(),weatherDetail.getCityName(),precipetation
                    ,weatherDetail.getMaxTemp(),weatherDetail.getMaxTime(),weatherDetail.getMinTemp(),weatherDetail.getMinTime(),weatherDetail.getDewPoint(), true);
            ((MyItemView) holder).city_detail_Text.setText(weatherDetail.getCityName());
            ((MyItemView) holder).weather_Text.setText(weatherDetail.getName());
            ((MyItemView) holder).temp_detail_Text.setText(first + Constant.Tags.celcious);
            ((MyItemView) holder).summary_detail_Text.setText(overview_Text);
            ((MyItemView) holder).rain_per_Text.setText(weatherDetail.getRainChances() + Constant.Tags.percent);
            ((MyItemView) holder).humidity_per_Text.setText(weatherDetail.getHumidity() + Constant.Tags.percent);
            ((MyItemView) holder).wind_per_Text.setText(weatherDetail.getWind() + Constant.Tags.wind);
            ((MyItemView) holder).pressure_per_Text.setText(weatherDetail.getPressure() + Constant.Tags.pressure);
            ((MyItemView) holder).dew_point_per_Text.setText(weatherDetail.getDewPoint() + Constant.Tags.celcious);
            ((MyItemView) holder).day_Text.setText(weatherDetail.getDate() + " " + weatherDetail.getTime());
            ((MyItemView) holder).desc_Text.setText(weatherDetail.getName());
            ((MyItemView) holder).temperature_Text.setText(first + Constant.Tags.celcious);
            ((MyItemView) holder).weather_image.setImageResource(weatherDetail.getIcon());
            ((MyItemView) holder).title_card.setTag(position);
            ((MyItemView) holder).folding_cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped entry is found through the position stored in the title card's
                    // tag during this holder's latest bind.
                    weatherDetail = (DarkSkyWeatherDetail)weather.get((Integer)((MyItemView) holder).title_card.getTag());
                    // Flips only this entry's flag and leaves other selected entries selected, so
                    // several cards can be open at once.
                    if(!weatherDetail.isSelect())
                        weatherDetail.setSelect(true);
                    else
                        weatherDetail.setSelect(false);
                    // The full rebind is what applies the new flag: onBindViewHolder then folds or
                    // unfolds the card with animation.
                    notifyDataSetChanged();
                    Constant.Logger("Time of Selected",weatherDetail.getTime() +" "+weatherDetail.getName());
                }
            });
        }
        else if(holder instanceof MyProgressView){
            // A progress holder runs an auto-playing skeleton animation and hides its weather
            // image, so only the placeholder shows.
            Constant.Logger(Constant.Tags.locationTag, "Working");
            ((MyProgressView) holder).skeletonGroup.setAutoPlay(true);
            ((MyProgressView) holder).skeletonGroup.setShowSkeleton(true);
            ((MyProgressView) holder).skeletonGroup.startAnimation();
            ((MyProgressView)holder).weatherImage.setVisibility(View.INVISIBLE );
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, whatever its type.
        return weather.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Entries that are WeatherDetail instances map to ITEM_VIEW and all others to PROG_VIEW,
        // and each lookup logs either the list size or a marker.
        if (weather.get(position) instanceof WeatherDetail) {
            if (weather != null) {
                Constant.Logger(Constant.Tags.recyleTag, "Item " + weather.size());
                viewType = ITEM_VIEW;
            } else {
                viewType = PROG_VIEW;
            }
        } else {
            Constant.Logger(Constant.Tags.recyleTag, "Pro");
            viewType = PROG_VIEW;
        }
        return viewType;
    }

    /**
     * Looks up the card's views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class MyItemView extends RecyclerView.ViewHolder {
        ImageView weather_image, weather_Image;
        TextView day_Text, desc_Text, temperature_Text, weather_Text, temp_detail_Text, summary_detail_Text, city_detail_Text, rain_per_Text
                , humidity_per_Text, wind_per_Text, storm_per_Text, pressure_per_Text, dew_point_per_Text,
                high_per_Text, sun_set_per_Text, sun_Text, sun_per_Text, sun_set_Text;
        CardView title_card;
        FoldingCell folding_cell;
        public MyItemView(View itemView) {
            super(itemView);
            weather_image =  itemView.findViewById(R.id.weather_image);
            day_Text =  itemView.findViewById(R.id.date_Text);
            desc_Text =  itemView.findViewById(R.id.desc_Text);
            temperature_Text =  itemView.findViewById(R.id.temperature_Text);
            title_card =  itemView.findViewById(R.id.title_card);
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
        }
    }
    /**
     * Holder for placeholder rows: a skeleton group plus the weather image that is hidden while
     * the skeleton plays.
     */
    public class MyProgressView extends RecyclerView.ViewHolder {
        SkeletonGroup skeletonGroup;
        ImageView weatherImage;
        public MyProgressView(View itemView) {
            super(itemView);
            skeletonGroup = (SkeletonGroup) itemView.findViewById(R.id.skeletonGroup);
            weatherImage = (ImageView)itemView.findViewById(R.id.weather_image);
        }
    }


}
