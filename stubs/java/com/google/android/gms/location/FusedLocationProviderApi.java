// Stand-in for Google Play services, which can't be had here (see README.md).
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for the fused location provider API: only the last known location. */
public interface FusedLocationProviderApi {
    Location getLastLocation(GoogleApiClient client);
}
