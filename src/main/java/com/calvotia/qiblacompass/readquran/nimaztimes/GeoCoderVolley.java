/*
 * Reverse-geocodes a Location into a city and country. fetchAddressFromCoordinates builds a
 * geocode URL from the maps_api_url string and queues a JSON request on the process-wide Volley
 * queue. It then hands the parsed locality and country to the listener given to setListener. The
 * queue is static and created lazily under the class lock, so every caller of requestQueue,
 * PlacesMap included, shares it. setListener must be called before a request is answered, because
 * both callbacks use the listener field without a null check.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes;

import android.content.Context;
import android.location.Location;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.calvotia.qiblacompass.readquran.nimaztimes.Interface.OnCurrentLocationFoundListner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Looks up the city and country of a location with the reverse-geocoding web service. A failed
 * request or an empty answer is reported as "" with -2, -2.
 */
public class GeoCoderVolley {
    private static RequestQueue queue;
    private Context mContext;
    private OnCurrentLocationFoundListner listener;

    public GeoCoderVolley(Context context) {
        mContext = context;
    }

    /** The app's one request queue: each new queue starts threads that are never stopped. */
    public static synchronized RequestQueue requestQueue(Context context) {
        if (queue == null) {
            // Built from the application context, so the static field keeps no activity alive.
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    public void setListener(OnCurrentLocationFoundListner listener) {
        this.listener = listener;
    }

    /**
     * The answer arrives on the main thread through the listener.
     */
    public void fetchAddressFromCoordinates(Context context, Location location) {
        // Final so the anonymous listener below can use them; on success it reports these same
        // coordinates, not any from the response.
        final double lat = location.getLatitude();
        final double lng = location.getLongitude();
        String url = context.getString(R.string.maps_api_url) + "geocode/json?latlng=" + lat + "," + lng;
        JsonObjectRequest request = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String city = "", country = "";
                try {
                    // Google's shape: results[0].address_components, each with its types.
                    JSONArray components = response.getJSONArray("results").getJSONObject(0)
                            .getJSONArray("address_components");
                    for (int i = 0; i < components.length(); i++) {
                        JSONObject component = components.getJSONObject(i);
                        // The types array is matched as JSON text including its quotes, so
                        // ["sublocality","political"] is not taken as a locality while
                        // ["locality","political"] is; a later matching component overwrites an
                        // earlier one.
                        String types = component.getJSONArray("types").toString();
                        if (types.contains("\"locality\"")) {
                            city = component.getString("long_name");
                        } else if (types.contains("\"country\"")) {
                            country = component.getString("long_name");
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure, such as an empty results array, clears the city, so a
                    // country already found is dropped and failure is reported.
                    city = "";
                }
                if (city.equals("")) {
                    listener.onCurrentLocationFoundListner("", "", -2, -2);
                } else {
                    listener.onCurrentLocationFoundListner(city, country, lat, lng);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onCurrentLocationFoundListner("", "", -2, -2);
            }
        });
        // Reaches the shared queue through the constructor's context, not the one passed to this
        // method.
        requestQueue(mContext).add(request);
    }
}
