package com.calvotia.qiblacompass.readquran.nimaztimes;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Wraps a private SharedPreferences file holding the user's last location and the first-launch
 * flag used by UserLocation.
 */
public class LocationPref {
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private final String KEY_CITY="CityName";
    private final String KEY_LATITUDE="Latitude";
    private final String KEY_LONGITUDE="Longitude";
    private final String KEY_FIRST_LAUNCH="firstLaunch";

    public LocationPref(Context context){
        pref = context.getSharedPreferences("LocationPref", Context.MODE_PRIVATE);
        editor = pref.edit();
    }
    public boolean isFirstLaunch(){
        // Reports true until setFirstLaunch has been called once.
        return pref.getBoolean(KEY_FIRST_LAUNCH,true);
    }
    public void setFirstLaunch(){
        editor.putBoolean(KEY_FIRST_LAUNCH,false).commit();
    }
    /**
     * The saved city and coordinates under the keys "CityName", "Latitude" and "Longitude"; a
     * value never set reads as "".
     */
    public HashMap<String,String> getLocation(){
        HashMap<String,String> location = new HashMap<>();
        location.put(KEY_CITY,pref.getString(KEY_CITY,""));
        location.put(KEY_LATITUDE,pref.getString(KEY_LATITUDE,""));
        location.put(KEY_LONGITUDE,pref.getString(KEY_LONGITUDE,""));
        return location;
    }
    public String getCityName(){
        return pref.getString(KEY_CITY,"");
    }
    public void setLatitudeCurrent(String latitude){
        editor.putString(KEY_LATITUDE,latitude).commit();
    }
    public void setLongitudeCurrent(String longitude){
        editor.putString(KEY_LONGITUDE,longitude).commit();
    }
}
