// Stand-in for Google Play services, which can't be had here (see README.md).
package com.google.android.gms.common.api;

/** Stand-in for a Play services API token, such as LocationServices.API. */
public final class Api {
}
