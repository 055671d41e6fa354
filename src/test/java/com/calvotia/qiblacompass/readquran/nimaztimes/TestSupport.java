package com.calvotia.qiblacompass.readquran.nimaztimes;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Shared setup: the maps stand-in server, a location fix, media info and looper waits. */
public final class TestSupport {
    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts stubs/maps-service on the port the maps_api_url setting names, once per JVM. */
    public static void startMapsService() throws IOException {
        try {
            mapsservice.MapsService.start(8765);
        } catch (BindException alreadyRunning) {
            // started by an earlier test class
        }
    }

    /** Location on, permissions granted as at install time, and a last known GPS fix. */
    public static void giveFix(double latitude, double longitude) {
        Application app = app();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    /** The host's media decoder: gives a raw resource a duration so MediaPlayer.create works. */
    public static void registerMedia(int rawId, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + app().getPackageName() + "/" + rawId), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /** Runs the main looper until the condition holds (Volley answers arrive there), at most 10 s. */
    public static void await(BooleanSupplier condition) {
        // Real time: Robolectric's SystemClock stands still while the looper idles.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
