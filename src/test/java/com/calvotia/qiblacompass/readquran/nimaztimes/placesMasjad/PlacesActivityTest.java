/*
 * Tests for the nearby-mosques screen and its detail screen. open gives a location fix, builds
 * PlacesActivity, waits for the static MosquePlaces.lst to be set, and then runs 100 ms of posted
 * work. After that, the tests read the rows, the map markers and the camera position. A tapped row
 * should start PlaceActivityDetail, which shows the place and one marker, or only a toast when
 * PlacesActivity.isNetworkConnected is false. The tests also check the map expand and collapse
 * animation and the empty-result text. Because MosquePlaces.lst and PlacesActivity.mapTag are
 * static, setUp resets them before each test.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.placesMasjad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotia.qiblacompass.readquran.nimaztimes.R;
import com.calvotia.qiblacompass.readquran.nimaztimes.TestSupport;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlacesActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startMapsService();
        // Clearing the list is what lets open() wait for the new search to fill it; a list left
        // over from an earlier test would end the wait at once.
        MosquePlaces.lst = null;
        PlacesActivity.mapTag = "mosque";
    }

    private static PlacesActivity open(double lat, double lng) {
        TestSupport.giveFix(lat, lng);
        PlacesActivity a = Robolectric.buildActivity(PlacesActivity.class).setup().get();
        TestSupport.await(() -> MosquePlaces.lst != null);
        // The 100 ms of idle time lets work the activity has posted, such as list rows and
        // markers, run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    /**
     * getMapAsync delivers the map later on the main looper. The one-slot array lets the lambda
     * store it, and await polls until it arrives.
     */
    private static GoogleMap map(FragmentActivity a) {
        GoogleMap[] m = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(g -> m[0] = g);
        TestSupport.await(() -> m[0] != null);
        return m[0];
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The tolerance is 1e-6 degrees on each axis.
     */
    private static void at(LatLng p, double lat, double lng) {
        assertEquals(lat, p.latitude, 1e-6);
        assertEquals(lng, p.longitude, 1e-6);
    }

    /**
     * The cast assumes the view sits in a LinearLayout, whose weight the expand animation changes.
     */
    private static float weight(View v) {
        return ((LinearLayout.LayoutParams) v.getLayoutParams()).weight;
    }

    @Test
    public void listsAndMarksNearbyMosques() {
        PlacesActivity a = open(21.4225, 39.8262);
        ListView lst = MosquePlaces.lst;
        // The fix at (21.4225, 39.8262) should give two results, with Masjid al-Haram first.
        assertEquals(2, lst.getCount());
        assertEquals("Masjid al-Haram", text(lst.getChildAt(0), R.id.place_name));
        View row = lst.getChildAt(1);
        assertEquals("Masjid al-Jinn", text(row, R.id.place_name));
        assertEquals("Al Hajun, Makkah", text(row, R.id.adres));
        // The distance is written with one decimal place and a " km" suffix.
        assertEquals("1.0 km", text(row, R.id.distance_km));
        assertEquals(View.GONE, lst.getRootView().findViewById(R.id.noPlace).getVisibility());
        GoogleMap map = map(a);
        List<Marker> ms = map.getMarkers();
        assertEquals(2, ms.size());
        assertEquals("Masjid al-Jinn", ms.get(1).getTitle());
        // Markers follow list order, and the camera is centred on the user's fix rather than on a
        // mosque.
        at(ms.get(1).getPosition(), 21.4312, 39.8286);
        at(map.getCameraPosition().target, 21.4225, 39.8262);
    }

    @Test
    public void rowOpensDetail() {
        PlacesActivity a = open(21.4225, 39.8262);
        ListView lst = MosquePlaces.lst;
        // Clicking position 1 with id 1 selects Masjid al-Jinn and should start the detail screen.
        lst.performItemClick(lst.getChildAt(1), 1, 1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PlaceActivityDetail.class.getName(), i.getComponent().getClassName());
        PlaceActivityDetail d = Robolectric.buildActivity(PlaceActivityDetail.class, i).setup().get();
        GoogleMap map = map(d);
        View root = d.getWindow().getDecorView();
        assertEquals("Masjid al-Jinn", text(root, R.id.titleText));
        assertEquals("Al Hajun, Makkah", text(root, R.id.textvinicityName));
        assertEquals("Distance: 1.0 km", text(root, R.id.textDistance));
        assertEquals(1, map.getMarkers().size());
        assertEquals("Masjid al-Jinn", map.getMarkers().get(0).getTitle());
        at(map.getMarkers().get(0).getPosition(), 21.4312, 39.8286);
        // The detail map is centred on the mosque itself, unlike the list map.
        at(map.getCameraPosition().target, 21.4312, 39.8286);
        // The latest dialog must not be showing once loading has finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // This static flag is read when the detail screen is created. When it is false, no marker
        // is added, a "No internet!" toast appears, and no dialog is left showing.
        PlacesActivity.isNetworkConnected = false;
        d = Robolectric.buildActivity(PlaceActivityDetail.class, i).setup().get();
        assertTrue(map(d).getMarkers().isEmpty());
        assertEquals("No internet!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void expandsAndCollapsesMap() {
        PlacesActivity a = open(21.4225, 39.8262);
        View pager = a.findViewById(R.id.pager_layout), mapLayout = a.findViewById(R.id.map_layout);
        // The first call hides the pager at once and animates the map weight to 100 within 600 ms.
        // The second call shows the pager again and animates the weight back to 30. A null view is
        // enough here.
        a.onClickExpandMap(null);
        assertEquals(View.GONE, pager.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(100f, weight(mapLayout), 0);
        a.onClickExpandMap(null);
        assertEquals(View.VISIBLE, pager.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(30f, weight(mapLayout), 0);
    }

    @Test
    public void noMosqueNearby() {
        // This fix is expected to give no results, so the empty-state text is shown and no marker
        // is added.
        PlacesActivity a = open(21.5433, 39.1728);
        assertEquals(0, MosquePlaces.lst.getCount());
        TextView none = MosquePlaces.lst.getRootView().findViewById(R.id.noPlace);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals("No Mosque Found", none.getText().toString());
        assertTrue(map(a).getMarkers().isEmpty());
    }
}
