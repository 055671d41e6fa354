// Stand-in for Google Play services, which can't be had here (see README.md).
package com.google.android.gms.maps.model;

/** Stand-in for the Maps SDK camera position: target and zoom only. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom);
    }
}
