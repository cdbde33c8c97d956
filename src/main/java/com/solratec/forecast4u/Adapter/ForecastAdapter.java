/*
 * Binds rows of forecast data to expandable cards, or to skeleton placeholders while a row holds
 * no WeatherDetail. getItemViewType picks the type from element 0 of each row, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it. A card shows temperature, wind,
 * humidity, time, name and date. Its colours switch between a night scheme and a day scheme. A
 * down arrow expands or collapses the card's details section, and that state is kept only on the
 * holder's views.
 */
package com.solratec.forecast4u.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solratec.forecast4u.ArrayUtil.WeatherDetail;
import com.solratec.forecast4u.ConstantUtil.Constant;
import com.solratec.forecast4u.R;

import io.rmiri.skeleton.SkeletonGroup;

import java.util.ArrayList;

public class ForecastAdapter extends RecyclerView.Adapter {

    /**
     * View type codes; getItemViewType returns one of them and onCreateViewHolder branches on the
     * same values.
     */
    int PROG_VIEW = 0;
    int ITEM_VIEW = 1;
    /**
     * One row per card; only element 0 of each row is read for both the view type and the bound
     * data.
     */
    ArrayList<ArrayList<Object>> weather = new ArrayList<>();
    public Context context;

    /**
     * Shared field overwritten on each bind; it refers to the row bound most recently, not to a
     * particular card.
     */
    WeatherDetail weatherDetail;
    /**
     * Set by the arrow's click handler to record whether the last toggle expanded a card; it is
     * one flag for the whole adapter, not per row.
     */
    boolean isClick = false;

    public ForecastAdapter(Context context, ArrayList<ArrayList<Object>> weathers)
    {
        this.context=context;
        this.weather = weathers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder vh = null;
         Constant.Logger("Progres View","One");
        // ITEM_VIEW inflates the full card. PROG_VIEW inflates the placeholder layout, whose
        // holder starts its skeleton in its constructor. Any other value leaves vh null.
        if (viewType == ITEM_VIEW) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forecast_weather_layout, parent, false);
            vh = new MyViewHolder(view);
        } else if (viewType == PROG_VIEW) {
            Constant.Logger("Progres View","Two");
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forecast_progress_layout, parent, false);
            vh = new MyProgressHolder(view);
        }



        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Card layouts also contain a SkeletonGroup. Bind switches its skeleton off and ends the
        // animation first, so the filled-in content is shown rather than the placeholder.
        if (holder instanceof  MyViewHolder)
        {
            ((MyViewHolder) holder).skeletonGroup.setShowSkeleton(false);
            ((MyViewHolder) holder).skeletonGroup.setAutoPlay(false);
            ((MyViewHolder) holder).skeletonGroup.finishAnimation();
            // The card shows the row's first entry. The row must be non-empty.
            weatherDetail = (WeatherDetail)
                    weather.get(position).get(0);
            // Temperature is written to two views, each followed by Constant.Tags.celcious. Wind
            // gets Constant.Tags.windMeter appended and humidity is shown as is. The time is
            // prefixed with " at ", and the date line is the day name, a space, then the date.
            Constant.Logger("Time",weatherDetail.getTime());
            ((MyViewHolder) holder).temp_Text.setText(weatherDetail.getTemp() + Constant.Tags.celcious);
            ((MyViewHolder) holder).temperature_Text.setText(weatherDetail.getTemp() + Constant.Tags.celcious);
            ((MyViewHolder) holder).wind_Text.setText(weatherDetail.getWind() + Constant.Tags.windMeter);
            ((MyViewHolder) holder).humidity_Text.setText(weatherDetail.getHumidity());
            ((MyViewHolder) holder).time_Text.setText
                    (" at " + weatherDetail.getTime());
            ((MyViewHolder) holder).morning_Text
                    .setText(Constant.capitalize(weatherDetail.getName()));
            ((MyViewHolder) holder).date_Text.setText
                    (weatherDetail.getNameofDay() + " " + weatherDetail.getDate());
            ((MyViewHolder) holder).weather_image.setImageResource(weatherDetail.getIcon());

            // Both branches set the background and the date, time and temperature colours, plus
            // the arrow tint. A recycled holder therefore never keeps the previous row's night or
            // day scheme.
            if (weatherDetail.isNight())
            {
                ((MyViewHolder) holder).skeletonGroup.
                        setBackgroundColor(context.getResources().getColor(R.color.fullBlack));
                ((MyViewHolder) holder).date_Text.setTextColor(context.getResources().getColor(R.color.white));
                ((MyViewHolder) holder).time_Text.setTextColor(context.getResources().getColor(R.color.white));
                ((MyViewHolder) holder).temperature_Text.setTextColor(context.getResources().getColor(R.color.white));
                ((MyViewHolder) holder).down_Button.
                        setColorFilter(ContextCompat.getColor(context, R.color.white));
            }
            else{
                ((MyViewHolder) holder).skeletonGroup.
                        setBackgroundColor(context.getResources().getColor(R.color.white));
                ((MyViewHolder) holder).date_Text.setTextColor(context.getResources().getColor(R.color.fullBlack));
                ((MyViewHolder) holder).temperature_Text.setTextColor(context.getResources().getColor(R.color.fullBlack));
                ((MyViewHolder) holder).time_Text.setTextColor(context.getResources().getColor(R.color.fullBlack));
                ((MyViewHolder) holder).down_Button.
                        setColorFilter(ContextCompat.getColor(context, R.color.fullBlack));
            }
            // The expanded state lives on the view, not in weather, so each bind starts collapsed.
            ((MyViewHolder) holder).sub_item.setVisibility(View.GONE);
            ((MyViewHolder) holder).down_Button.setImageResource(R.drawable.down_icon);
            ((MyViewHolder) holder).down_Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toggle this row's own details section
                    if (((MyViewHolder) holder).sub_item.getVisibility() != View.VISIBLE)
                    {
                        ((MyViewHolder) holder).sub_item.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).down_Button.setImageResource(R.drawable.up_icon);
                        // The toggle reads the current visibility of sub_item, so it alternates
                        // correctly whatever state the card was left in.
                        isClick = true;
                    }
                    else{
                        ((MyViewHolder) holder).sub_item.setVisibility(View.GONE);
                        ((MyViewHolder) holder).down_Button.setImageResource(R.drawable.down_icon);
                        isClick = false;
                    }
                }
            });
        }
        else if (holder instanceof  MyProgressHolder)

        {
            ((MyProgressHolder) holder).skeletonGroup.setShowSkeleton(true);
            ((MyProgressHolder) holder).skeletonGroup.setAutoPlay(true);
            ((MyProgressHolder) holder).skeletonGroup.startAnimation();
        }

    }

    @Override
    public int getItemCount() {
        // Count equals the number of rows, including rows that render as placeholders.
        return weather.size();
    }

    @Override
    public int getItemViewType(int position) {
        Constant.Logger("Progres View","Three");
        // A row is a real card only when its first element is a WeatherDetail. Any other object
        // there, such as a loading marker, produces the skeleton placeholder.
        if (weather.get(position).get(0) instanceof WeatherDetail)
        {
            if (weather != null)
            {
                return ITEM_VIEW;
            }
            else{
                return PROG_VIEW;
            }
        }
        else{
            Constant.Logger("Progres View","Four");
            return PROG_VIEW;
        }
    }

    /**
     * Holder for the full card; every view used in onBindViewHolder, including the collapsible
     * sub_item and its arrow, is looked up once here.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        SkeletonGroup skeletonGroup;
        ImageView weather_image;
        TextView date_Text,time_Text,temperature_Text,morning_Text,
                temp_Text,wind_Text,humidity_Text;
        ImageView down_Button;
        LinearLayout sub_item;
        public MyViewHolder(View itemView) {
            super(itemView);

            skeletonGroup = (SkeletonGroup) itemView.findViewById(R.id.skeletonGroup);
            weather_image = (ImageView) itemView.findViewById(R.id.weather_image);
            date_Text  =(TextView) itemView.findViewById(R.id.date_Text);
            time_Text = (TextView) itemView.findViewById(R.id.time_Text);
            temperature_Text =(TextView) itemView.findViewById(R.id.temperature_Text);
            morning_Text = (TextView) itemView.findViewById(R.id.morning_Text);
            temp_Text = (TextView) itemView.findViewById(R.id.temp_Text);
            wind_Text = (TextView) itemView.findViewById(R.id.wind_Text);
            humidity_Text = (TextView) itemView.findViewById(R.id.humidity_Text);
            down_Button = (ImageView) itemView.findViewById(R.id.down_icon);
            sub_item = (LinearLayout) itemView.findViewById(R.id.sub_item);
        }
    }

    /**
     * Placeholder holder. The skeleton is switched on here so it shows before any bind, and
     * onBindViewHolder then starts its animation.
     */
    public class MyProgressHolder extends RecyclerView.ViewHolder
    {
        SkeletonGroup skeletonGroup;
        public MyProgressHolder(View itemView) {

            super(itemView);
            skeletonGroup = (SkeletonGroup) itemView.findViewById(R.id.skeletonGroup);
            skeletonGroup.setAutoPlay(true);
            skeletonGroup.setShowSkeleton(true);
        }
    }


}
