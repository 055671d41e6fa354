/*
 * Turns an array of '#'-delimited place strings into list rows that show a name, an address and a
 * distance. The row icon is picked from the shared PlacesActivity.mapTag. getView inflates
 * places_list only when no recycled row is offered, and it caches the four child views in a
 * ViewHolder tag so reused rows skip the lookups.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.placesMasjad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotia.qiblacompass.readquran.nimaztimes.R;

class AdapterPlaces extends ArrayAdapter<String> {

    /**
     * Holds the holder of the row bound most recently; it is reassigned on every getView call, so
     * it is not per-row state.
     */
    ViewHolder vHolder;
    private Context mContext;
    private String[] placesList;

    public AdapterPlaces(Context context, String[] attributes) {
        super(context, R.layout.places_list, attributes);
        mContext = context;
        placesList = attributes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            vHolder = new ViewHolder();
            convertView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.places_list, parent, false);
            vHolder.placeText = (TextView) convertView.findViewById(R.id.place_name);
            vHolder.addressText = (TextView) convertView.findViewById(R.id.adres);
            vHolder.distanceText = (TextView) convertView.findViewById(R.id.distance_km);
            vHolder.icon = (ImageView) convertView.findViewById(R.id.places_icon);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }


        // mapTag is read at bind time, so a change affects only rows bound afterwards; matches
        // uses a regex, which for these plain words acts like equals.
        if (PlacesActivity.mapTag.matches("restaurant")) {
            vHolder.icon.setImageResource(R.drawable.place_anotation);
        } else if (PlacesActivity.mapTag.matches("mosque")) {
            vHolder.icon.setImageResource(R.drawable.ic_mosques);
        }
        // Entries are "name#address#distance#..."
        String  s = placesList[position];
        // Each entry needs at least three fields, or indexing the split result throws; for "Al
        // Noor#Main St#1.2 km#..." the row shows "Al Noor", "Main St" and "1.2 km".
        vHolder.placeText.setText(s.split("#")[0]);
        vHolder.addressText.setText(s.split("#")[1]);
        vHolder.distanceText.setText(s.split("#")[2]);


        return convertView;
    }

    class ViewHolder {
        TextView placeText;
        TextView addressText;
        TextView distanceText;
        ImageView icon;
    }

}
