/*
 * Binds a list of day rows to selectable cards, where element 0 of each row is the
 * DarkSkyWeatherDetail shown. Selection is kept on the detail objects through isSelect/setSelect;
 * a click selects one row and clears every other, or deselects it. Each click calls
 * notifyDataSetChanged, so every card rebinds. The selected card is tinted by the current time of
 * day. It also reports its position to the hosting activity, which must be a DarkSkyTheme because
 * context is cast to it.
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

import com.solratec.forecast4u.ActivityUtil.DarkSkyTheme;
import com.solratec.forecast4u.ArrayUtil.DarkSkyWeatherDetail;
import com.solratec.forecast4u.ArrayUtil.WeatherDetail;
import com.solratec.forecast4u.ConstantUtil.Constant;
import com.solratec.forecast4u.R;

import io.rmiri.skeleton.SkeletonGroup;

import java.util.ArrayList;

public class DarkSkyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Outer list has one entry per card; only element 0 of each inner list is read, so every inner
     * list must be non-empty.
     */
    ArrayList<ArrayList<Object>> weather = new ArrayList<>();
    /**
     * Single shared field overwritten on every bind and every click; it holds whichever row was
     * touched last, not a per-card value.
     */
    DarkSkyWeatherDetail weatherDetail;
    int PROG_VIEW = 0;
    int ITEM_VIEW = 1;
    boolean isClick = false;
    Context context;
    LayoutInflater layoutInflater;
    /**
     * greating holds the time-of-day tag returned by Constant.todayDateIntoType. isToday holds the
     * text shown on the card.
     */
    String greating,isToday;
    public DarkSkyAdapter(ArrayList<ArrayList<Object>> weather,Context context)
    {
        this.weather = weather;
        this.context =context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same day_recycler_item layout and MyItemView holder are created whatever viewType is
        // passed.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.day_recycler_item, parent, false);
        return new MyItemView(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof  MyItemView)
        {
            weatherDetail = (DarkSkyWeatherDetail) weather.get(position).get(0);
            // Selected card: the background follows the greeting tag (morning, afternoon or night
            // colour), the text turns white, and onDataChanged(position) is sent to the
            // DarkSkyTheme host. If the tag matches none of the three, the card background is left
            // as it was. Unselected cards get a white background and black text.
            if (weatherDetail.isSelect()) {
                greating =  Constant.todayDateIntoType();
                if (greating.equals(Constant.Tags.goodMorning)) {
                    ((MyItemView) holder).day_Card.setCardBackgroundColor(context.getResources().getColor(R.color.MorningTextColor));
                } else if (greating.equals(Constant.Tags.goodAfterNoon)) {
                    ((MyItemView) holder).day_Card.setCardBackgroundColor(context.getResources().getColor(R.color.OrangeTextColor));
                } else if (greating.equals(Constant.Tags.goodNight)) {
                    ((MyItemView) holder).day_Card.setCardBackgroundColor(context.getResources().getColor(R.color.NightTextColor));
                }
                ((MyItemView) holder).day_Text.setTextColor(context.getResources().getColor(R.color.white));
                ((DarkSkyTheme) context).onDataChanged(position);
            }
            else{
                ((MyItemView) holder).day_Card.setCardBackgroundColor(
                        context.getResources().getColor(R.color.white));
                ((MyItemView) holder).day_Text.setTextColor(context.getResources().getColor(R.color.black));
            }
            // The label is "Now" when the row's date string parses to today. Otherwise it is
            // Constant.DayConverter applied to the row's day name.
            isToday = Constant.isToday(Constant.StringToDate(weatherDetail.getDate()))
                    ? "Now" : Constant.DayConverter(weatherDetail.getNameofDay());
            ((MyItemView) holder).day_Text.setText(isToday);
            ((MyItemView) holder).weather_image.setImageResource(weatherDetail.getIcon());
            ((MyItemView) holder).day_Card.setTag(position);
            ((MyItemView) holder).day_Card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read back from the card's tag, set during the latest bind,
                    // so the click acts on the row the card currently shows.
                    weatherDetail = (DarkSkyWeatherDetail)
                            weather.get((int) ((MyItemView) holder).day_Card.getTag()).get(0);
                    // Example with three rows where row 1 is selected: clicking row 2 sets row 2
                    // true and rows 0 and 1 false. Clicking row 2 again sets it false, leaving no
                    // row selected.
                    if (!weatherDetail.isSelect()) {
                        weatherDetail.setSelect(true);
                        for (int i = 0; i < weather.size(); i++) {

                            if (i != (int) ((MyItemView) holder).day_Card.getTag()) {

                                ((DarkSkyWeatherDetail) weather.get(i).get(0)).setSelect(false);
                                Constant.Logger("Values",String.valueOf(i));
                            }
                            Constant.Logger("Values 2",String.valueOf(i));
                        }
                    }
                    else{
                        weatherDetail.setSelect(false);
                    }
                    // A full rebind repaints every card's colours. Binding the newly selected row
                    // then calls onDataChanged on the host again.
                    notifyDataSetChanged();
                    Constant.Logger("Time of Selected",
                            weatherDetail.getTime() + " " + weatherDetail.getName());
                }
            });
        }
        else if (holder instanceof  MyProgressView)

        {
            Constant.Logger(Constant.Tags.locationTag,"Working");
            ((MyProgressView) holder).skeletonGroup.setAutoPlay(true);
            ((MyProgressView) holder).skeletonGroup.setShowSkeleton(true);
            ((MyProgressView) holder).skeletonGroup.startAnimation();
            ((MyProgressView) holder).weatherImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return weather.size();
    }
    @Override
    public int getItemViewType(int position) {
        // The view type depends only on the class of element 0. Rows whose first element is not a
        // WeatherDetail get PROG_VIEW.
        if (weather.get(position).get(0) instanceof WeatherDetail)
        {
            if (weather != null)
            {
                Constant.Logger(Constant.Tags.recyleTag,"Item " + weather.size());
                return ITEM_VIEW;
            }
            else{
                return PROG_VIEW;
            }
        }
        else{
            Constant.Logger(Constant.Tags.recyleTag,"Pro");
            return PROG_VIEW;
        }
    }

    /**
     * Holder for a skeleton placeholder card; it finds the SkeletonGroup and the weather image
     * inside the inflated view.
     */
    public class MyProgressView extends RecyclerView.ViewHolder
    {
       SkeletonGroup skeletonGroup;
        ImageView weatherImage;
        public MyProgressView(View itemView) {

            super(itemView);
            skeletonGroup = (SkeletonGroup) itemView.findViewById(R.id.skeletonGroup);
            weatherImage = (ImageView) itemView.findViewById(R.id.weather_image);
        }
    }

    /**
     * Only weather_image, day_Text and day_Card are looked up; the other declared views stay null.
     */
    public class MyItemView extends RecyclerView.ViewHolder
    {
       TextView date_Text,temperature_Text,time_Text,morning_Text,
                humidity_Text,temp_Text,wind_Text,day_Text;

       ImageView weather_image,temp_image,moisture_image,wind_image;
       TextView temp_no_Text,humidity_no_Text,wind_no_Text,place_Text;
       CardView day_Card;
        public MyItemView(View itemView) {
            super(itemView);
            weather_image = (ImageView) itemView.findViewById(R.id.weather_image);
            day_Text = (TextView) itemView.findViewById(R.id.day_Text);
            day_Card = (CardView) itemView.findViewById(R.id.day_Card);
        }
    }
}
