/*
 * Shows a Hijri date picker over this activity's layout, opened on today's date in the Umm al-Qura
 * calendar. The activity finishes as soon as the user picks a date or cancels the dialog, so it
 * lives only as long as the picker.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.IslamicCalander;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.calvotia.qiblacompass.readquran.nimaztimes.R;

import net.alhazmy13.hijridatepicker.date.hijri.HijriDatePickerDialog;

import java.util.Calendar;

public class ActivityIslamicCalander extends AppCompatActivity implements HijriDatePickerDialog.OnDateSetListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hijri_calander);

        // The picker's starting year, month and day are read from this Umm al-Qura calendar, not a
        // Gregorian one.
        Calendar now = new UmmalquraCalendar();

        HijriDatePickerDialog hijriDatePickerDialog = HijriDatePickerDialog.newInstance(
                ActivityIslamicCalander.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));

        hijriDatePickerDialog.show(getFragmentManager(), "HijriDatePickerDialog");
        // Without this listener, cancelling would leave the activity showing only its layout with
        // no picker.
        hijriDatePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    public void onDateSet(HijriDatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        finish();
    }
}
