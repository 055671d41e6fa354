// Stand-in for Google Play services, which can't be had here (see README.md).
package com.google.android.gms.maps.model;

/** Stand-in for the Maps SDK coordinate pair. */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
