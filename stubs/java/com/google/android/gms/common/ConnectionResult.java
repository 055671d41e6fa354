// Stand-in for Google Play services, which can't be had here (see README.md).
package com.google.android.gms.common;

/** Stand-in for the Play services connection result: only the SUCCESS code. */
public final class ConnectionResult {
    public static final int SUCCESS = 0;
}
