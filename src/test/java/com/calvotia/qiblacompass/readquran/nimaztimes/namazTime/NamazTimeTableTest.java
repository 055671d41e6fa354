/*
 * Tests for the NamazTimeTable screen and the NamazTime calculator. With a network and a location
 * fix at LAT/LNG, the screen should show the seven labels and times that NamazTime's Makkah
 * settings give for today, and save them through NamazModelClass. When the fix does not give new
 * times, or when the device is offline, the screen should keep or show the times already saved.
 * When offline with nothing saved, it should show a toast and close after a second. setUp pins the
 * default zone to Asia/Riyadh, restored in tearDown, and uses TestSupport to start the maps
 * service and give the fix. The last test checks NamazTime directly for the order of its times and
 * for tuning.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.namazTime;

import static android.os.Looper.getMainLooper;
import static com.calvotia.qiblacompass.readquran.nimaztimes.TestSupport.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.calvotia.qiblacompass.readquran.nimaztimes.LocationPref;
import com.calvotia.qiblacompass.readquran.nimaztimes.R;
import com.calvotia.qiblacompass.readquran.nimaztimes.TestSupport;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NamazTimeTableTest {
    static final String[] NAMES = {"Fajr", "Sunrise", "Dhuhr", "Asr", "Sunset", "Maghrib", "Isha"};
    /**
     * The ids come in label/time pairs, one pair per entry of NAMES. Entry i uses IDS[2i] for its
     * label and IDS[2i+1] for its time, so there are 14 ids for 7 names.
     */
    static final int[] IDS = {R.id.fajarTexting, R.id.fajarTimeText, R.id.sunriseText, R.id.sunriseTimeText,
            R.id.zuharText, R.id.zuharTimeText, R.id.asarText, R.id.asarTimeText, R.id.sensetText,
            R.id.sensetTimeText, R.id.magribText, R.id.magribTimeText, R.id.ishaText, R.id.ishaTimeText};
    /**
     * The hour runs from 1 to 12 with no leading zero, followed by two-digit minutes and then am
     * or pm.
     */
    static final String TIME = "([1-9]|1[0-2]):[0-5]\\d (am|pm)";
    static final double LAT = 21.4225, LNG = 39.8262;
    /**
     * Each value has a different minute, from 01 to 07, so any swap between fields shows up in the
     * assertions.
     */
    static final List<String> STORED = List.of("4:01 am", "5:02 am", "12:03 pm", "3:04 pm", "6:05 pm", "6:06 pm", "7:07 pm");
    TimeZone zone;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"));
        TestSupport.startMapsService();
        TestSupport.giveFix(LAT, LNG);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * These are the settings the shown times are expected to match. The offset of 3 passed to
     * getPrayerTimes later matches Riyadh's UTC+3.
     */
    static NamazTime makkahMethod() {
        NamazTime pt = new NamazTime();
        pt.setCalcMethod(NamazTime.Makkah);
        pt.setAsrJuristic(NamazTime.Shafii);
        pt.setAdjustHighLats(NamazTime.AngleBased);
        return pt;
    }

    static void assertShown(Activity a, List<String> times) {
        for (int i = 0; i < 7; i++) {
            assertEquals(NAMES[i], text(a, IDS[2 * i]));
            assertEquals(times.get(i), text(a, IDS[2 * i + 1]));
        }
    }

    /**
     * The result is minutes since midnight: hour % 12 * 60, plus the minutes, plus 720 for pm. For
     * example, "12:03 pm" gives 0 + 3 + 720 = 723, and "12:30 am" gives 30.
     */
    static int minutes(String t) {
        String[] p = t.split("[: ]");
        return Integer.parseInt(p[0]) % 12 * 60 + Integer.parseInt(p[1]) + (p[2].equals("pm") ? 720 : 0);
    }

    /**
     * The saved times are read back in display order, so the list can be compared directly with
     * NAMES-ordered results.
     */
    static List<String> stored() {
        NamazModelClass m = new NamazModelClass(app());
        return List.of(m.getFajarTime(), m.getSunRisesTime(), m.getZuharTime(), m.getAsarTime(),
                m.getSunsetTime(), m.getMagribTime(), m.getIshaTime());
    }

    /**
     * This saves STORED in display order and sets the first-time flag to false. After it runs, the
     * offline and unknown-place tests expect these exact times on screen.
     */
    static void store() {
        NamazModelClass m = new NamazModelClass(app());
        m.setFajarTime(STORED.get(0));
        m.setSunRisesTime(STORED.get(1));
        m.setZuharTime(STORED.get(2));
        m.setAsarTime(STORED.get(3));
        m.setSunsetTime(STORED.get(4));
        m.setMagribTime(STORED.get(5));
        m.setIshaTime(STORED.get(6));
        m.setPrayerFitstTime(false);
    }

    @Test
    public void showsAndStoresToday() {
        // This is a precondition that Robolectric's default network reports itself connected,
        // which is the online path this test needs.
        assertTrue(((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo().isConnected());
        NamazTimeTable a = Robolectric.buildActivity(NamazTimeTable.class).setup().get();
        // The times fill in asynchronously, so the test waits until the last one, Isha, is
        // non-empty.
        TestSupport.await(() -> !text(a, R.id.ishaTimeText).isEmpty());
        List<String> want = makkahMethod().getPrayerTimes(Calendar.getInstance(), LAT, LNG, 3);
        assertShown(a, want);
        assertEquals(want, stored());
        assertFalse(new NamazModelClass(app()).getPrayerFirstTime());
    }

    @Test
    public void unknownPlaceKeepsStored() {
        store();
        // After this call and a fix at (10, 10), both the screen and the saved values are expected
        // to stay at STORED.
        new LocationPref(app()).setFirstLaunch();
        TestSupport.giveFix(10, 10);
        NamazTimeTable a = Robolectric.buildActivity(NamazTimeTable.class).setup().get();
        TestSupport.await(() -> !text(a, R.id.ishaTimeText).isEmpty());
        assertShown(a, STORED);
        assertEquals(STORED, stored());
    }

    @Test
    public void offline() {
        // A null active network makes the screen take its offline branch.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NamazTimeTable a = Robolectric.buildActivity(NamazTimeTable.class).setup().get();
        assertEquals("Enable location and wifi for getting correct prayer time!", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Closing is delayed, so the activity is still open before one second of looper time has
        // passed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());

        // With saved times, the same offline start shows them and stays open. A toast count of 1
        // means this second start adds no toast of its own.
        store();
        a = Robolectric.buildActivity(NamazTimeTable.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertShown(a, STORED);
        assertFalse(a.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void timesInOrderAndTuned() {
        // A fixed date keeps the results independent of the day the test runs.
        Calendar day = new GregorianCalendar(2024, Calendar.MARCH, 10);
        NamazTime pt = makkahMethod();
        List<String> t = pt.getPrayerTimes(day, LAT, LNG, 3);
        // The i-th offset is i + 1 minutes, so Fajr moves by 1 and Isha by 7; the line comparing
        // minutes of t and u checks this.
        pt.tune(new int[]{1, 2, 3, 4, 5, 6, 7});
        List<String> u = pt.getPrayerTimes(day, LAT, LNG, 3);
        // Dhuhr is expected in the 12 o'clock hour, which depends on how noon is written in
        // 12-hour form.
        assertTrue(t.get(2), t.get(2).startsWith("12:"));
        // prev starts at -1 so the first time passes the strictly-later check even at 12:00 am,
        // which is 0 minutes.
        int prev = -1;
        for (int i = 0; i < 7; i++) {
            assertTrue(t.get(i), t.get(i).matches(TIME));
            int m = minutes(t.get(i));
            // Sunset is the Maghrib time under this method.
            assertTrue(t + "", i == 5 ? m == prev : m > prev);
            // For example, if Asr (i = 3) is at 935 minutes, the tuned Asr must be at 939.
            assertEquals(m + i + 1, minutes(u.get(i)));
            prev = m;
        }
    }
}
