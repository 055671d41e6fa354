// Stand-in for Google Play services, which can't be had here (see README.md).
package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads listener: ads never load, so onAdLoaded is never called. */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
