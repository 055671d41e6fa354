// Stand-in for Google Play services, which can't be had here (see README.md).
package com.google.android.gms.maps.model;

/** Stand-in for a Maps SDK marker image: keeps the drawable resource it was made from. */
public final class BitmapDescriptor {
    /** Stand-in only: the drawable resource id. */
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
