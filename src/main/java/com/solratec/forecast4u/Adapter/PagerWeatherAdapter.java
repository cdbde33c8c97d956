/*
 * Feeds a RecyclerView from a list of mixed objects: each WeatherDetail element becomes a filled
 * weather card, and any other element, null included, becomes a placeholder card with a running
 * skeleton animation. getItemViewType picks the row type from the element's runtime class.
 * onCreateViewHolder inflates the same card layout for both types but wraps it in a different
 * holder. onBindViewHolder then either fills the card's texts, icon and day or night colours, or
 * starts the skeleton. The list is the caller's own, so the caller must notify the adapter after
 * changing it.
 */
package com.solratec.forecast4u.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solratec.forecast4u.ArrayUtil.WeatherDetail;
import com.solratec.forecast4u.ConstantUtil.Constant;
import com.solratec.forecast4u.R;

import io.rmiri.skeleton.SkeletonGroup;

import java.util.ArrayList;

public class PagerWeatherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows to show, one per element; the constructor replaces this empty list with the caller's
     * list reference without copying it.
     */
    ArrayList<Object> weather = new ArrayList<>();
    /**
     * Scratch field holding the element of the most recently bound filled card; it is overwritten
     * on every such bind, so it means something only inside onBindViewHolder.
     */
    WeatherDetail weatherDetail;
    LayoutInflater layoutInflater;
    /**
     * Used while binding to resolve the day and night colour resources.
     */
    Context context;

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; RecyclerView
     * only reuses a holder for rows with the same code, so the two must stay distinct.
     */
    int PROG_VIEW = 0;
    int ITEM_VIEW = 1;

    public PagerWeatherAdapter(ArrayList<Object> weather, Context context) {
        this.weather = weather;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType only returns ITEM_VIEW or PROG_VIEW, so one of the branches below always
        // assigns the holder.
        RecyclerView.ViewHolder vh = null;

        if (viewType == ITEM_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.current_weather_layout, parent, false);
            vh = new MyItemView(view);
        } else if (viewType == PROG_VIEW) {
            // Placeholder rows inflate the full card layout too, so the skeleton is drawn over a
            // card shaped like the real one.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.current_weather_layout, parent, false);
            vh = new MyProgressView(view);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's class, fixed by the view type when it was created, picks the branch; the
        // cast to WeatherDetail below holds as long as the list has not changed since
        // getItemViewType ran for this position. Any skeleton animation is ended first so the real
        // content is visible.
        if (holder instanceof MyItemView) {
            ((MyItemView) holder).skeletonGroup.finishAnimation();
            weatherDetail = (WeatherDetail) weather.get(position);

            ((MyItemView) holder).place_Text.setText(weatherDetail.getCityName());
            ((MyItemView) holder).time_Text.setText(weatherDetail.getNameofDay() + " " + weatherDetail.getTime());
            ((MyItemView) holder).temperature_Text.setText(weatherDetail.getTemp() + Constant.Tags.celcious);
            ((MyItemView) holder).morning_Text.setText(Constant.capitalize(weatherDetail.getName()));
            ((MyItemView) holder).wind_no_Text.setText(weatherDetail.getWind() + Constant.Tags.windMeter);
            ((MyItemView) holder).humidity_no_Text.setText(weatherDetail.getHumidity());
            ((MyItemView) holder).date_Text.setText(weatherDetail.getDate());
            ((MyItemView) holder).temp_no_Text.setText(weatherDetail.getTemp() + Constant.Tags.celcious);
            ((MyItemView) holder).weather_image.setImageResource(weatherDetail.getIcon());

            // Both branches set exactly the same views (card background, five labels, three small
            // icons) to opposite colours; a recycled holder keeps the colours of its last row, so
            // a view added to one branch must be added to the other.
            if (weatherDetail.isNight()) {
                ((MyItemView) holder).skeletonGroup.setBackgroundColor(context.getResources().getColor(R.color.fullBlack));
                ((MyItemView) holder).wind_Text.setTextColor(context.getResources().getColor(R.color.white));
                ((MyItemView) holder).humidity_Text.setTextColor(context.getResources().getColor(R.color.white));
                ((MyItemView) holder).temp_Text.setTextColor(context.getResources().getColor(R.color.white));
                ((MyItemView) holder).place_Text.setTextColor(context.getResources().getColor(R.color.white));
                ((MyItemView) holder).temperature_Text.setTextColor(context.getResources().getColor(R.color.white));

                ((MyItemView) holder).wind_image.setColorFilter(ContextCompat.getColor(context, R.color.white));
                ((MyItemView) holder).moisture_image.setColorFilter(ContextCompat.getColor(context, R.color.white));
                ((MyItemView) holder).temp_image.setColorFilter(ContextCompat.getColor(context, R.color.white));
            } else {
                ((MyItemView) holder).skeletonGroup.setBackgroundColor(context.getResources().getColor(R.color.white));
                ((MyItemView) holder).wind_Text.setTextColor(context.getResources().getColor(R.color.fullBlack));
                ((MyItemView) holder).humidity_Text.setTextColor(context.getResources().getColor(R.color.fullBlack));
                ((MyItemView) holder).temp_Text.setTextColor(context.getResources().getColor(R.color.fullBlack));
                ((MyItemView) holder).place_Text.setTextColor(context.getResources().getColor(R.color.fullBlack));
                ((MyItemView) holder).temperature_Text.setTextColor(context.getResources().getColor(R.color.fullBlack));

                ((MyItemView) holder).wind_image.setColorFilter(ContextCompat.getColor(context, R.color.fullBlack));
                ((MyItemView) holder).moisture_image.setColorFilter(ContextCompat.getColor(context, R.color.fullBlack));
                ((MyItemView) holder).temp_image.setColorFilter(ContextCompat.getColor(context, R.color.fullBlack));
            }

        } else if (holder instanceof MyProgressView) {
            // Placeholder branch: switches the skeleton on, starts its animation and hides the
            // weather icon while the placeholder is shown.
            Constant.Logger(Constant.Tags.locationTag, "Working");
            ((MyProgressView) holder).skeletonGroup.setAutoPlay(true);
            ((MyProgressView) holder).skeletonGroup.setShowSkeleton(true);
            ((MyProgressView) holder).skeletonGroup.startAnimation();

            ((MyProgressView) holder).weatherImage.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * One row per list element, placeholders included.
     */
    @Override
    public int getItemCount() {
        return weather.size();
    }

    /**
     * A WeatherDetail element gives ITEM_VIEW and anything else gives PROG_VIEW; for example the
     * list [WeatherDetail, null] yields types 1 and 0, so the second row shows a skeleton. Each
     * call also writes a log line.
     */
    @Override
    public int getItemViewType(int position) {
        if (weather.get(position) instanceof WeatherDetail) {

            if (weather != null) {
                Constant.Logger(Constant.Tags.recyleTag, "Item " + weather.size());
                return ITEM_VIEW;
            } else {
                return PROG_VIEW;
            }

        } else {
            Constant.Logger(Constant.Tags.recyleTag, "Pro");
            return PROG_VIEW;
        }
    }

    /**
     * Holder for a filled card; every child view is looked up once here so binding does not search
     * the view tree again.
     */
    public class MyItemView extends RecyclerView.ViewHolder {

        TextView place_Text, time_Text, temperature_Text, wind_Text, morning_Text, date_Text, humidity_Text, temp_Text
                , wind_no_Text, humidity_no_Text, temp_no_Text;
        ImageView weather_image;

        ImageView wind_image, moisture_image, temp_image;

        SkeletonGroup skeletonGroup;

        public MyItemView(View itemView) {
            super(itemView);

            // Filled cards share the layout's skeleton group but switch it off here, so they never
            // start in the placeholder state.
            skeletonGroup = (SkeletonGroup) itemView.findViewById(R.id.skeletonGroup);
            skeletonGroup.setAutoPlay(false);
            skeletonGroup.setShowSkeleton(false);
            skeletonGroup.finishAnimation();

            place_Text = (TextView) itemView.findViewById(R.id.place_Text);
            time_Text = (TextView) itemView.findViewById(R.id.time_Text);
            temperature_Text = (TextView) itemView.findViewById(R.id.temperature_Text);
            morning_Text = (TextView) itemView.findViewById(R.id.morning_Text);
            date_Text = (TextView) itemView.findViewById(R.id.date_Text);
            wind_no_Text = (TextView) itemView.findViewById(R.id.wind_no_Text);
            humidity_no_Text = (TextView) itemView.findViewById(R.id.humidity_no_Text);
            temp_no_Text = (TextView) itemView.findViewById(R.id.temp_no_Text);
            wind_Text = (TextView) itemView.findViewById(R.id.wind_Text);
            humidity_Text = (TextView) itemView.findViewById(R.id.humidity_Text);
            temp_Text = (TextView) itemView.findViewById(R.id.temp_Text);

            weather_image = (ImageView) itemView.findViewById(R.id.weather_image);

            wind_image = (ImageView) itemView.findViewById(R.id.wind_image);
            moisture_image = (ImageView) itemView.findViewById(R.id.moisture_image);
            temp_image = (ImageView) itemView.findViewById(R.id.temp_image);
        }
    }

    /**
     * Holder for a placeholder row; it needs only the skeleton group to animate and the weather
     * icon to hide.
     */
    public class MyProgressView extends RecyclerView.ViewHolder {
        SkeletonGroup skeletonGroup;
        ImageView weatherImage;

        public MyProgressView(View itemView) {
            super(itemView);
            skeletonGroup = (SkeletonGroup) itemView.findViewById(R.id.skeletonGroup);
            weatherImage = (ImageView) itemView.findViewById(R.id.weather_image);
        }
    }

}
