/*
 * Robolectric tests of UserLocation, with the test class as its OnLocationSetListner. Each
 * callback is recorded as one line in calls, so results are compared as text. save() writes a city
 * with Lahore's coordinates into the LocationPref file. check() runs checkLocation(false, true)
 * and idles the main looper. locate() also waits up to 10 s for a callback, which geocoded lookups
 * need because they go through the maps service started in setUp.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes;

import static android.os.Looper.getMainLooper;
import static com.calvotia.qiblacompass.readquran.nimaztimes.TestSupport.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;

import com.calvotia.qiblacompass.readquran.nimaztimes.Interface.OnLocationSetListner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UserLocationTest implements OnLocationSetListner {
    /**
     * One entry per callback, e.g. "set Lahore 31.5497 74.3436" or "new Makkah Lahore 21.4225
     * 39.8262"; cleared by each check().
     */
    final List<String> calls = new ArrayList<>();
    Activity act;

    @Override
    public void onLocationSet(String city, double lat, double lng) {
        calls.add("set " + city + " " + lat + " " + lng);
    }

    @Override
    public void onNewLocationDetected(String city, String old, double lat, double lng) {
        calls.add("new " + city + " " + old + " " + lat + " " + lng);
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.startMapsService();
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    void save(String city) {
        // Same file and keys as LocationPref, with the coordinates stored as strings.
        app().getSharedPreferences("LocationPref", Context.MODE_PRIVATE).edit().putString("CityName", city)
                .putString("Latitude", "31.5497").putString("Longitude", "74.3436").commit();
    }

    UserLocation check() {
        calls.clear();
        UserLocation u = new UserLocation(act);
        u.setOnLocationSetListner(this);
        u.checkLocation(false, true);
        shadowOf(getMainLooper()).idle();
        return u;
    }

    String locate() {
        check();
        TestSupport.await(() -> !calls.isEmpty());
        return String.join("|", calls);
    }

    @Test
    public void providersOffAsks() {
        TestSupport.giveFix(21.4225, 39.8262);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertTrue(check().isShowingDialog());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unable to find location", shadowOf(d).getTitle().toString());
        assertTrue(calls.isEmpty());

        // Once a first launch is recorded and a city is saved, a new dialog appears, and its
        // negative button falls back to the saved city and coordinates.
        save("Lahore");
        new LocationPref(app()).setFirstLaunch();
        UserLocation u = check();
        assertNotSame(d, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(u.isShowingDialog());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("set Lahore 31.5497 74.3436"), calls);
    }

    @Test
    public void failedConnectUsesSaved() {
        save("Lahore");
        UserLocation u = new UserLocation(act);
        u.setOnLocationSetListner(this);
        u.onConnectionFailed(null);
        shadowOf(getMainLooper()).idle();
        // A failed connection answers from the saved location without connecting.
        assertFalse(u.mGoogleApiClient.isConnected());
        assertEquals(List.of("set Lahore 31.5497 74.3436"), calls);
    }

    @Test
    public void geocodedCity() {
        save("Lahore");
        TestSupport.giveFix(10, 10);
        // At 10, 10 the saved city is kept and only the coordinates are new.
        assertEquals("set Lahore 10.0 10.0", locate());
        TestSupport.giveFix(21.4225, 39.8262);
        // A fix that resolves to a different city is reported as new, with the saved city as the
        // second argument.
        assertEquals("new Makkah Lahore 21.4225 39.8262", locate());
        save("Makkah");
        // Once the new city is saved, the same fix is reported as set.
        assertEquals("set Makkah 21.4225 39.8262", locate());
    }
}
