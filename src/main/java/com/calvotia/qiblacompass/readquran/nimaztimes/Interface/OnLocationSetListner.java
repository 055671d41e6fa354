/*
 * Callbacks for location changes: one for a newly detected place with its country, one for a set
 * location without a country.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.Interface;

public interface OnLocationSetListner {
    void onNewLocationDetected(String city, String country, double lat, double longi);

    void onLocationSet(String city, double lat, double longi);
}
