package com.google.android.gms.maps;

/** Stand-in for the Maps SDK ready callback. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
