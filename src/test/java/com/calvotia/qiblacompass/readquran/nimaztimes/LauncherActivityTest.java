package com.calvotia.qiblacompass.readquran.nimaztimes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calvotia.qiblacompass.readquran.nimaztimes.namazTime.NamazTimeTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Test
    public void opensTimetable() {
        LauncherActivity a = Robolectric.setupActivity(LauncherActivity.class);
        a.findViewById(R.id.prayerTimes).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NamazTimeTable.class.getName(), next.getComponent().getClassName());
    }
}
