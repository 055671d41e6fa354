/*
 * Fragment for the mosque tab. Creating its view sets the shared PlacesActivity.mapTag to
 * "mosque", which steers the row icons in AdapterPlaces and the empty-state text. setPlacesData
 * must follow onCreateView: it binds the given place strings to the list, shows or hides the
 * no-result message, and opens PlaceActivityDetail on a tap.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.placesMasjad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotia.qiblacompass.readquran.nimaztimes.R;

public class MosquePlaces extends Fragment {

    public static ListView lst;
    private static View rootView;
    private TextView noPlace;
    String TAG = "restaurant";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_mosques, container, false);

        // Set before any data is bound, so rows use the mosque icon and the empty message uses the
        // mosque wording.
        PlacesActivity.mapTag="mosque";

        return rootView;
    }

    public void setPlacesData(final Context context, final String[] data) {

        lst = (ListView) rootView.findViewById(R.id.places_list_view);
        lst.setAdapter(new AdapterPlaces(context, data));

        noPlace = (TextView) rootView.findViewById(R.id.noPlace);

        if (data.length > 0) {
            noPlace.setVisibility(View.GONE);
        } else {
            if (PlacesActivity.mapTag.equals("mosque")) {
                // Capitalizes the tag, so "mosque" becomes "No Mosque Found".
                noPlace.setText("No " + PlacesActivity.mapTag.substring(0, 1).toUpperCase() + PlacesActivity.mapTag.substring(1).toLowerCase() + " Found");
            } else {
                noPlace.setText(getResources().getString(R.string.text_no_halal_places_found));
            }
            noPlace.setVisibility(View.VISIBLE);
        }


        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    // Sends the whole '#'-joined entry plus "mosque", which makes the detail
                    // screen use the masjid annotation and icon; exceptions are logged and the tap
                    // is ignored.
                    Intent intent = new Intent(context, PlaceActivityDetail.class);
                    intent.putExtra("place_details", data[position]);
                    Log.d(TAG, "onItemClick: " + data[position]);
                    intent.putExtra("place", "mosque");
                    context.startActivity(intent);


                } catch (Exception e) {
                    Log.d("Exception", e.toString());
                }


            }
        });
    }
}
