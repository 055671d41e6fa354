// Stand-in for Google Play services, which can't be had here (see README.md).
package com.google.android.gms.maps;

/** Stand-in for the Maps SDK ready callback. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
