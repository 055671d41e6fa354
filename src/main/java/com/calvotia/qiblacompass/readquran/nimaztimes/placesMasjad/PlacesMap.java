/*
 * Drives the nearby-mosques screen. The constructor starts a UserLocation check with itself as
 * listener, and either callback, stored or newly detected location, runs findPlaces. findPlaces
 * queues a nearby-search request on GeoCoderVolley's shared queue, and the answer, or null on
 * error, goes to showPlaces. showPlaces builds one text entry and one marker per result and hands
 * the entries to every MosquePlaces fragment attached to the activity. It then redraws the map
 * around the user's position.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.placesMasjad;

import android.location.Location;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calvotia.qiblacompass.readquran.nimaztimes.GeoCoderVolley;
import com.calvotia.qiblacompass.readquran.nimaztimes.Interface.OnLocationSetListner;
import com.calvotia.qiblacompass.readquran.nimaztimes.R;
import com.calvotia.qiblacompass.readquran.nimaztimes.UserLocation;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the user, asks the places web service for mosques within 5 km, fills the MosquePlaces
 * list and marks the places on the map.
 */
public class PlacesMap implements OnLocationSetListner {

    /**
     * Must contain a SupportMapFragment with id map; its fragment manager is also searched for
     * MosquePlaces pages.
     */
    private FragmentActivity activity;

    public PlacesMap(FragmentActivity activity) {
        this.activity = activity;
        UserLocation userLocation = new UserLocation(activity);
        userLocation.setOnLocationSetListner(this);
        userLocation.checkLocation(false, true);
    }

    @Override
    public void onLocationSet(String city, double lat, double longi) {
        findPlaces(lat, longi);
    }

    @Override
    public void onNewLocationDetected(String city, String country, double lat, double longi) {
        findPlaces(lat, longi);
    }

    private void findPlaces(final double lat, final double lng) {
        // For a user at 31.5497, 74.3436 this asks for
        // place/nearbysearch/json?location=31.5497,74.3436&radius=5000&type= followed by
        // PlacesActivity.mapTag.
        String url = activity.getString(R.string.maps_api_url) + "place/nearbysearch/json?location="
                + lat + "," + lng + "&radius=5000&type=" + PlacesActivity.mapTag;
        // A failed request shows the same empty list as no results.
        GeoCoderVolley.requestQueue(activity).add(new JsonObjectRequest(url,
                response -> showPlaces(lat, lng, response.optJSONArray("results")),
                error -> showPlaces(lat, lng, null)));
    }

    /**
     * Entries are "name#vicinity#distance#latitude#longitude", as AdapterPlaces and
     * PlaceActivityDetail read them.
     */
    private void showPlaces(final double lat, final double lng, JSONArray results) {
        // A null array, from an error or from a response without results, gives a zero-length data
        // array, so the list is emptied and the map shows no markers.
        String[] data = new String[results == null ? 0 : results.length()];
        final List<MarkerOptions> markers = new ArrayList<>();
        // One-element buffer that distanceBetween fills with the distance in metres at index 0,
        // reused for every place.
        float[] distance = new float[1];
        for (int i = 0; i < data.length; i++) {
            JSONObject place = results.optJSONObject(i);
            JSONObject location = place.optJSONObject("geometry").optJSONObject("location");
            double pLat = location.optDouble("lat"), pLng = location.optDouble("lng");
            Location.distanceBetween(lat, lng, pLat, pLng, distance);
            // A place 2345 m away reads as "2.3 km"; String.format without a locale uses the
            // default one, so the decimal mark may be a comma.
            data[i] = place.optString("name") + "#" + place.optString("vicinity") + "#"
                    + String.format("%.1f km", distance[0] / 1000) + "#" + pLat + "#" + pLng;
            markers.add(new MarkerOptions().position(new LatLng(pLat, pLng))
                    .title(place.optString("name")).snippet(place.optString("vicinity")));
        }
        // The pager's adapter added the MosquePlaces page to the activity's fragments.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MosquePlaces) {
                ((MosquePlaces) fragment).setPlacesData(activity, data);
            }
        }
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(map -> {
                    // Created only once the map is ready, since BitmapDescriptorFactory needs the
                    // Maps SDK initialised first.
                    BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.xh_masjid_anotation);
                    // Clearing first removes markers from an earlier search, so a repeated
                    // location callback does not stack duplicates.
                    map.clear();
                    for (MarkerOptions marker : markers) {
                        map.addMarker(marker.icon(icon));
                    }
                    // Zoom 13 centred on the user, not on the results, and applied even when there
                    // are none.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 13));
                });
    }
}
