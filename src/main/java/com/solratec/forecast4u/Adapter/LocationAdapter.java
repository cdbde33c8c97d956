/*
 * Lists saved places for the AddLocation screen, each row showing a city name and its shortened
 * latitude and longitude. getView reuses rows through a ViewHolder kept in the row tag, and wires
 * two click targets on each row back to the hosting activity. The delete area removes the entry
 * from the shared list and calls onChanged, and the row area passes its position to onItemClick.
 * The context given to the constructor must be an AddLocation, since both handlers cast it.
 */
package com.solratec.forecast4u.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solratec.forecast4u.ActivityUtil.AddLocation;
import com.solratec.forecast4u.JsonUtil.AllPlaces;
import com.solratec.forecast4u.R;

import java.util.ArrayList;

public class LocationAdapter extends BaseAdapter {

    ArrayList<AllPlaces> locationArrays = new ArrayList<>();
    LayoutInflater layoutInflater;
    Context context;

    /**
     * Keeps the caller's list itself, so a delete here removes the place from that same list.
     */
    public LocationAdapter(Context context, ArrayList<AllPlaces> locationArrays) {
        this.locationArrays = locationArrays;
        this.context = context;
    }

    @Override
    public int getCount() {
        return locationArrays.size();
    }

    @Override
    public Object getItem(int position) {
        return locationArrays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // With no recycled row, a new one is inflated and its holder stored in the tag for later
        // reuse.
        if (convertView == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.location_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.cityName.setText(locationArrays.get(position).getCityName());
        // Show at most the first 6 characters of each coordinate
        String latitude = String.valueOf(locationArrays.get(position).getLatitude());
        String longitude = String.valueOf(locationArrays.get(position).getLongitude());
        // For example, 51.507351 shows as "51.507" and -0.1277 as "-0.127". A short value such as
        // "0.0" is kept whole, because Math.min stops substring from running past the end.
        viewHolder.addressName.setText("Latitude  " + latitude.substring(0, Math.min(6, latitude.length())) + " \nLongitude " + longitude.substring(0, Math.min(6, longitude.length())));
        viewHolder.delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured when this row was bound, then lets the activity
                // react through onChanged.
                locationArrays.remove(position);
                ((AddLocation) context).onChanged();
            }
        });
        // The whole row reports its bound position to the activity.
        viewHolder.itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AddLocation) context).onItemClick(position);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    public class ViewHolder {
        TextView cityName, addressName;
        ImageView placeImage;
        LinearLayout delete_btn, itemClick;

        public ViewHolder(View view) {
            cityName = view.findViewById(R.id.cityName);
            addressName = view.findViewById(R.id.addressName);
            delete_btn = view.findViewById(R.id.delete_btn);
            itemClick = view.findViewById(R.id.itemClick);
        }
    }
}
