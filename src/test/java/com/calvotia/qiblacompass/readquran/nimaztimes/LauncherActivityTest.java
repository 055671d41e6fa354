/*
 * Robolectric tests of LauncherActivity. They check that it is the package's only launcher entry
 * and that each button starts its screen. They check that an AzanValue extra starts AzanServices,
 * which stops itself when the azan clip ends. They also check that the prayer alarm chain is
 * scheduled once, for the next Fajr, and not again after the first-time flag is cleared. alarms()
 * reads the scheduled alarms through the AlarmManager shadow.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.calvotia.qiblacompass.readquran.nimaztimes.IslamicCalander.ActivityIslamicCalander;
import com.calvotia.qiblacompass.readquran.nimaztimes.NamesOfALLAH.ActivityNamesOfALLAH;
import com.calvotia.qiblacompass.readquran.nimaztimes.allSurahList.ActivityAllSurahList;
import com.calvotia.qiblacompass.readquran.nimaztimes.namazTime.*;
import com.calvotia.qiblacompass.readquran.nimaztimes.placesMasjad.PlacesActivity;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private final Application app = TestSupport.app();

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void start() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        assertEquals(LauncherActivity.class.getName(), found.get(0).activityInfo.name);
        LauncherActivity a = Robolectric.setupActivity(LauncherActivity.class);
        int[] ids = {R.id.prayerTimes, R.id.namesOfAllah, R.id.islamicCalendar, R.id.nearbyMosques, R.id.quran};
        Class<?>[] screens = {NamazTimeTable.class, ActivityNamesOfALLAH.class,
                ActivityIslamicCalander.class, PlacesActivity.class, ActivityAllSurahList.class};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            // getNextStartedActivity consumes each intent, so every click is checked against its
            // own screen, in the order of ids and screens.
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // With no AzanValue extra and untouched preferences, neither the azan service nor an alarm
        // may start.
        assertNull(shadowOf(a).getNextStartedService());
        assertNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void azan() {
        TestSupport.registerMedia(R.raw.azan, 3000);
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(app, LauncherActivity.class).putExtra("AzanValue", true)).setup().get();
        assertEquals(AzanServices.class.getName(),
                shadowOf(a).getNextStartedService().getComponent().getClassName());
        // A separately built service instance is watched, because startService on the shadow only
        // records the request.
        ShadowService s = shadowOf(Robolectric.buildService(AzanServices.class).create().get());
        // The clip lasts 3000 ms: at 2900 ms the service is still running, and 100 ms after the
        // end it has stopped itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(s.isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(s.isStoppedBySelf());
    }

    @Test
    public void chainStartsOnce() {
        TimeZone tz = TimeZone.getDefault();
        // Pinned to one zone so the expected 4:30 alarm is computed in the same local time the app
        // uses.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Karachi"));
        try {
            NamazModelClass p = new NamazModelClass(app);
            // A stored Fajr time plus setPrayerFitstTime(false), with isFirstTime still at its
            // default, is what lets onCreate start the chain.
            p.setFajarTime("4:30 am");
            p.setPrayerFitstTime(false);
            Robolectric.setupActivity(LauncherActivity.class);
            ScheduledAlarm al = alarms().getNextScheduledAlarm();
            Calendar c = Calendar.getInstance();
            // Seeded with Isha, the next alarm is tomorrow at 4:30:10 local time; the trigger time
            // is rounded down to a whole second before comparing.
            c.add(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.HOUR_OF_DAY, 4);
            c.set(Calendar.MINUTE, 30);
            c.set(Calendar.SECOND, 10);
            c.set(Calendar.MILLISECOND, 0);
            assertEquals(c.getTimeInMillis(), al.triggerAtTime / 1000 * 1000);
            assertEquals(AlarmNamaz.class.getName(),
                    shadowOf(al.operation).getSavedIntent().getComponent().getClassName());
            // After scheduling, the stored prayer has moved on from Isha to Fajr and the
            // first-time flag is cleared.
            assertEquals(NamazModelClass.FAJAR, p.getPrayerTime());
            assertFalse(p.isFirstTime());
            ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(al.operation);
            Robolectric.setupActivity(LauncherActivity.class);
            assertNull(alarms().getNextScheduledAlarm());
        } finally {
            // Restored in finally so later tests get the JVM's zone back even when an assertion
            // fails.
            TimeZone.setDefault(tz);
        }
    }
}
