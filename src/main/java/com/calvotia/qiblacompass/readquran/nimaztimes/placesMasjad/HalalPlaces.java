/*
 * Fragment that lists place strings, shows a message when there are none, and opens
 * PlaceActivityDetail for a tapped row. onCreateView inflates the layout into a static rootView.
 * The host must then call setPlacesData, which finds the list and message views in that root,
 * binds an AdapterPlaces and installs the click handler. The message wording depends on
 * PlacesActivity.mapTag.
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

public class HalalPlaces extends Fragment {

    /**
     * Static, so it holds the view from the latest onCreateView of any instance; calling
     * setPlacesData before any view is created gives a null pointer.
     */
    private static View rootView;
    private ListView lst;
    private TextView noPlace;
    String TAG = "HalalPlaces";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_halal_places, container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void setPlacesData(final Context context, final String[] data) {

        lst = (ListView) rootView.findViewById(R.id.places_list_view);
        noPlace = (TextView) rootView.findViewById(R.id.noPlace);
        if (data.length > 0) {
            noPlace.setVisibility(View.GONE);
        } else {
            // With tag "mosque" the message reads "No mosque Found"; any other tag uses the
            // halal-places string resource.
            if (PlacesActivity.mapTag.equals("mosque")) {
                noPlace.setText("No " + PlacesActivity.mapTag + " Found");
            } else {
                noPlace.setText(getResources().getString(R.string.text_no_halal_places_found));
            }
            noPlace.setVisibility(View.VISIBLE);
        }
        lst.setAdapter(new AdapterPlaces(context, data));
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    // The raw entry is passed whole and parsed by the detail screen; "halalPlaces"
                    // selects the halal icons there. Failures to start the activity are only
                    // logged.
                    Intent intent = new Intent(context, PlaceActivityDetail.class);
                    intent.putExtra("place_details", data[position]);
                    intent.putExtra("place", "halalPlaces");
                    Log.d(TAG, "onItemClick: " + data[position]);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Log.d("Exception", e.toString());
                }


            }
        });
    }
}
