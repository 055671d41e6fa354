/*
 * Robolectric tests for the surah list and the complete-surah screen. The list should show its
 * rows, and tapping a row should start the complete-surah activity with that surah's number as an
 * extra. That activity should then show verses taken from the matching Arabic asset file. The
 * tests also cover a surah with no file and an activity started with no surah number. The helpers
 * lay out a RecyclerView, check its first row, and build the surah activity with or without the
 * extra.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.allSurahList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvotia.qiblacompass.readquran.nimaztimes.AppUtils.Utils;
import com.calvotia.qiblacompass.readquran.nimaztimes.R;
import com.calvotia.qiblacompass.readquran.nimaztimes.TestSupport;
import com.calvotia.qiblacompass.readquran.nimaztimes.showingCompleteSurah.ActivityShoiwingCompleteSurah;

import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityAllSurahListTest {
    /**
     * Without a measure and layout pass, the RecyclerView binds no view holders, so
     * findViewHolderForAdapterPosition would return null. The exact 4000 px height gives room for
     * the 4 list rows and the 6 verse rows checked below.
     */
    public static RecyclerView rv(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        int s = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        rv.measure(s, s);
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    /**
     * Only the row at adapter position 0 is checked. ids and want are paired by index, so want
     * needs at least ids.length values.
     */
    public static void rowIs(RecyclerView rv, int[] ids, String... want) {
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        for (int i = 0; i < ids.length; i++)
            assertEquals(want[i], ((TextView) row.findViewById(ids[i])).getText().toString());
    }

    /**
     * A null n puts no SELECTED_SURAH extra, which surahMissing uses to check the no-extra path.
     * setup() runs the whole create, start and resume sequence.
     */
    static ActivityShoiwingCompleteSurah surah(Integer n) {
        Intent i = new Intent(TestSupport.app(), ActivityShoiwingCompleteSurah.class);
        if (n != null) i.putExtra(Utils.SELECTED_SURAH, n);
        return Robolectric.buildActivity(ActivityShoiwingCompleteSurah.class, i).setup().get();
    }

    @Test
    public void listOpensSurah() throws Exception {
        ActivityAllSurahList a = Robolectric.setupActivity(ActivityAllSurahList.class);
        RecyclerView rv = rv(a);
        assertEquals(4, rv.getAdapter().getItemCount());
        rowIs(rv, new int[] {R.id.serialNum, R.id.englishName, R.id.text, R.id.urduName},
                "1.", "Al-Fatihah", "The Opener", "سورةالفاتحة");
        // The fourth row (position 3) is expected to carry surah number 114, as the assertion two
        // lines down shows.
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityShoiwingCompleteSurah.class.getName(), i.getComponent().getClassName());
        assertEquals(114, i.getIntExtra(Utils.SELECTED_SURAH, 0));
        // The first line of the asset is split on "###". The test expects field 0 in arabicText
        // with "(1)" appended, and field 1 in urduText after the prefix "1. ".
        String[] line = new Scanner(a.getAssets().open("Quran/Quran_Data/arabic/114.txt"), "UTF-8")
                .nextLine().split("###");
        rv = rv(surah(114));
        assertEquals(6, rv.getAdapter().getItemCount());
        rowIs(rv, new int[] {R.id.urduText, R.id.arabicText}, "1. " + line[1], line[0] + "(1)");
    }

    @Test
    public void surahMissing() {
        // Surah 2 is expected to have no asset file, so the adapter is empty and a toast reports
        // it.
        assertEquals(0, rv(surah(2)).getAdapter().getItemCount());
        assertEquals("Sorry! File not found.", ShadowToast.getTextOfLatestToast());
        // Without the extra, no adapter is set at all, yet the back button must still finish the
        // activity.
        ActivityShoiwingCompleteSurah s = surah(null);
        assertNull(rv(s).getAdapter());
        s.findViewById(R.id.back).performClick();
        assertTrue(s.isFinishing());
    }
}
