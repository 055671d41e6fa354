/*
 * Callback that receives the city, country and coordinates found for the current location.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.Interface;

public interface OnCurrentLocationFoundListner {
    public void onCurrentLocationFoundListner(String city, String country, double lat, double longi);
}
