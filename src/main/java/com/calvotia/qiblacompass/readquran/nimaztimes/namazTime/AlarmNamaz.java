/*
 * Receives the prayer alarm broadcast, posts a notification that opens the prayer table, starts
 * the launcher screen with an azan flag and chains the next alarm. The chain keeps one stored
 * index, the prayer whose alarm is pending. setUpNextAlarm reads that index and loads the
 * following prayer's saved time string. It then schedules a broadcast back to this receiver and
 * stores the new index, so the order cycles Fajr, Zuhar, Asar, Magrib, Isha and back to Fajr.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.namazTime;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.calvotia.qiblacompass.readquran.nimaztimes.LauncherActivity;
import com.calvotia.qiblacompass.readquran.nimaztimes.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class AlarmNamaz extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent)
    {
        NotificationCompat.Builder mBuilder =
         new NotificationCompat.Builder(context)
             .setSmallIcon(R.mipmap.ic_launcher)
             .setContentTitle("Alert")
             .setContentText("it's time for salah!");
        Intent resultIntent = new Intent(context, NamazTimeTable.class);
        PendingIntent resultPendingIntent =
            PendingIntent.getActivity(context, 0,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
         NotificationManager mNotifyMgr =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
         // Fixed id 8, so each new alert replaces the previous one instead of stacking.
         mNotifyMgr.notify(8, mBuilder.build());
        Log.d(LauncherActivity.class.getSimpleName(),"onReceive:================= received ");
        setUpNextAlarm(context);
        // NEW_TASK is required because a receiver context has no activity task to start into.
        Intent in=new Intent(context,LauncherActivity.class).putExtra("AzanValue",true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * When the stored index is outside 1 to 5, such as the default 0, or the next time string is
     * empty, nothing is scheduled. In that case the index is left as it is and the first-time
     * alarm flag is set to true.
     */
    public void setUpNextAlarm(Context context)
    {
        NamazModelClass prefs = new NamazModelClass(context);
        int time = prefs.getPrayerTime();
        int setDay = 0;
        int minusMinutes = 0;
        int next = 0;
        String prayer = "";
        switch (time)
        {
            case NamazModelClass.FAJAR:
                prayer = prefs.getZuharTime();
                next = NamazModelClass.ZUHAR;
                minusMinutes = 1;
                break;
            case NamazModelClass.ZUHAR:
                prayer = prefs.getAsarTime();
                next = NamazModelClass.ASAR;
                break;
            case NamazModelClass.ASAR:
                prayer = prefs.getMagribTime();
                next = NamazModelClass.MAGRIB;
                break;
            case NamazModelClass.MAGRIB:
                prayer = prefs.getIshaTime();
                next = NamazModelClass.ISHA;
                break;
            case NamazModelClass.ISHA:
                prayer = prefs.getFajarTime();
                next = NamazModelClass.FAJAR;
                // Isha's successor is Fajr of the next day, so setDay moves the date forward by
                // one.
                setDay = 1;
                break;
        }
        Log.d(LauncherActivity.class.getSimpleName(), "setUpNextAlarm: "+prayer);
        if(!prayer.equals("")) {
            // Expects a stored time such as "5:02 am": the first token is h:mm and the second
            // names the half of the day.
            String arr[] = prayer.split(" ");
            if (arr.length > 0) {
                String clockTime = arr[0];
                String amString = arr[1];

                String[] timeArray = clockTime.split(":");
                String hours = timeArray[0];
                String minutes = timeArray[1];

                Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

                // HOUR is the 12-hour field, so AM_PM below picks the half of the day. For
                // example, "1:30 pm" gives 13:30:10; "12" is hour 0, so "12:05 pm" is noon.
                calendar.set(Calendar.HOUR, Integer.valueOf(hours) % 12);
                calendar.set(Calendar.MINUTE, Integer.valueOf(minutes));
                // Ten seconds past the minute, on today's date. For example, stored index ISHA
                // with Fajr "5:02 am" gives 05:02:10 tomorrow.
                calendar.set(Calendar.SECOND, 10);
                calendar.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                if (setDay != 0) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                // Only the exact lowercase "am" selects morning; any other token, including "AM",
                // is treated as PM.
                if (amString.equals("am")) {
                    calendar.set(Calendar.AM_PM, Calendar.AM);
                } else {
                    calendar.set(Calendar.AM_PM, Calendar.PM);
                }
                if (minusMinutes != 0) {
                    // The Zuhar alarm goes 10 minutes before the stored time.
                    calendar.add(Calendar.MINUTE, -10);
                }
                Intent alarmIntent = new Intent(context, AlarmNamaz.class);
                // Request code 9998 and the same intent give the same PendingIntent each time, so
                // set replaces any earlier pending alarm from this receiver rather than adding a
                // second one.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 9998, alarmIntent, 0);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

                Log.d(LauncherActivity.class.getSimpleName(), "setUpNextAlarm: " + time);
                // Stored only after scheduling, so it names the prayer that the pending alarm
                // belongs to.
                prefs.setPrayerTime(next);
            } else {
                prefs.setFirstTimeAlarm(true);
            }
        }else{
            prefs.setFirstTimeAlarm(true);
        }
    }
}
