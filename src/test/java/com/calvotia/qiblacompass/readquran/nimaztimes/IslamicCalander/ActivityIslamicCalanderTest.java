/*
 * Robolectric tests of the Hijri calendar screen. open() starts the activity, runs the main looper
 * and returns the AlertDialog of the fragment tagged HijriDatePickerDialog. The tests check that
 * the dialog's pickers start on today's Umm al-Qura date and that OK or cancel finishes the
 * activity. They also check the toast Utils.convertAssetsFileToList shows for a missing asset.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.IslamicCalander;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.calvotia.qiblacompass.readquran.nimaztimes.AppUtils.Utils;
import com.calvotia.qiblacompass.readquran.nimaztimes.TestSupport;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityIslamicCalanderTest {
    private ActivityIslamicCalander a;

    private AlertDialog open() {
        a = Robolectric.setupActivity(ActivityIslamicCalander.class);
        // Lets posted work, such as showing the dialog fragment, run before the fragment is looked
        // up.
        idle();
        return (AlertDialog) ((DialogFragment) a.getFragmentManager()
                .findFragmentByTag("HijriDatePickerDialog")).getDialog();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTodayAndOkCloses() {
        AlertDialog d = open();
        Calendar now = new UmmalquraCalendar();
        ViewGroup v = (ViewGroup) shadowOf(d).getView();
        // Pickers run day, month, year from left to right; UmmalquraCalendar months count from 0,
        // hence the +1.
        int[] want = {now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR)};
        for (int i = 0; i < 3; i++) assertEquals(want[i], ((NumberPicker) v.getChildAt(i)).getValue());
        assertFalse(a.isFinishing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void cancelCloses() {
        open().cancel();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingAssetToasts() {
        assertTrue(Utils.convertAssetsFileToList(TestSupport.app(), "none.txt").isEmpty());
        assertEquals("Sorry! File not found.", ShadowToast.getTextOfLatestToast());
    }
}
