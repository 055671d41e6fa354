// Stand-in for Google Play services, which can't be had here (see README.md).
package com.google.android.gms.maps.model;

/** Stand-in for a Maps SDK marker: reads back the options it was added with. */
public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }
}
