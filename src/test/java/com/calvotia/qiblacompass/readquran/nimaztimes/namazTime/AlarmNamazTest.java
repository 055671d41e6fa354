/*
 * Tests for the AlarmNamaz receiver, which chains prayer alarms. Each call to fire sets the stored
 * current prayer, sends the receiver one broadcast, and reads back the next alarm it scheduled.
 * The tests check the scheduled time, that the stored prayer index moves to the next prayer, and
 * that notification 8 and a LauncherActivity start with AzanValue are produced. The default time
 * zone is pinned to Asia/Karachi for each test and put back afterwards, so the receiver and the
 * expected times both read wall-clock times in one known zone.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.namazTime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calvotia.qiblacompass.readquran.nimaztimes.LauncherActivity;
import com.calvotia.qiblacompass.readquran.nimaztimes.TestSupport;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class AlarmNamazTest {
    private final Application app = TestSupport.app();
    /**
     * This is captured when each test instance is built, before setUp changes the default, so
     * tearDown can restore the zone that was in place.
     */
    private final TimeZone tz = TimeZone.getDefault();
    private NamazModelClass p;

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Karachi"));
        p = new NamazModelClass(app);
        // Times are stored as "h:mm am/pm" strings, the form the receiver parses.
        p.setFajarTime("4:30 am");
        p.setZuharTime("1:05 pm");
        p.setAsarTime("4:45 pm");
        p.setMagribTime("7:10 pm");
        p.setIshaTime("8:40 pm");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(tz);
    }

    /**
     * fire returns -1 when no alarm was scheduled; otherwise it returns the trigger time rounded
     * down to a whole second. For example, ...10.437 s becomes ...10.000 s, which matches at(),
     * since at() sets milliseconds to 0.
     */
    private long fire(int prayer) {
        p.setPrayerTime(prayer);
        new AlarmNamaz().onReceive(app, new Intent(app, AlarmNamaz.class));
        ScheduledAlarm a = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        return a == null ? -1 : a.triggerAtTime / 1000 * 1000; // the alarm keeps the current milliseconds
    }

    /**
     * This builds today plus day, at hour:min with the seconds fixed at 10 and milliseconds at 0.
     * For example, at(1, 4, 30) is tomorrow at 04:30:10.000.
     */
    private static long at(int day, int hour, int min) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, min);
        c.set(Calendar.SECOND, 10);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void fires() {
        // After Maghrib, the next alarm is Isha at 8:40 pm today, and the stored index moves on to
        // ISHA.
        assertEquals(at(0, 20, 40), fire(NamazModelClass.MAGRIB));
        assertEquals(NamazModelClass.ISHA, p.getPrayerTime());
        assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(8));
        Intent in = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), in.getComponent().getClassName());
        assertTrue(in.getBooleanExtra("AzanValue", false));
        // After Isha, the chain wraps to Fajr at 4:30 am on the next day, and the index goes back
        // to FAJAR.
        assertEquals(at(1, 4, 30), fire(NamazModelClass.ISHA));
        assertEquals(NamazModelClass.FAJAR, p.getPrayerTime());
    }

    @Test
    public void zuharTenMinutesEarly() {
        // The Zuhar alarm is set 10 minutes before the stored time: 1:05 pm gives 12:55, and 12:20
        // pm gives 12:10.
        assertEquals(at(0, 12, 55), fire(NamazModelClass.FAJAR));
        p.setZuharTime("12:20 pm");
        assertEquals(at(0, 12, 10), fire(NamazModelClass.FAJAR));
    }

    @Test
    public void noTimeStopsChain() {
        // A blank Asar time means nothing can be scheduled after Zuhar; prayer index 0 is expected
        // to behave the same way.
        p.setAsarTime("");
        for (int id : new int[] {NamazModelClass.ZUHAR, 0}) {
            // The flag is cleared before each fire, so the isFirstTime check that follows shows
            // the receiver set it back to true when the chain stopped.
            p.setFirstTimeAlarm(false);
            assertEquals(-1, fire(id));
            assertTrue(p.isFirstTime());
        }
    }
}
