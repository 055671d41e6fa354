// Stand-in for Google Play services, which can't be had here (see README.md).
package com.google.android.gms.maps.model;

/** Stand-in for the Maps SDK marker image factory. */
public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
