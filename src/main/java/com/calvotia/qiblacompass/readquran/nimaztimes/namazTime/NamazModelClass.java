/*
 * Wraps a private SharedPreferences file named after the app_name string. It holds the day's
 * prayer, sunrise and sunset time strings, the index of the prayer whose alarm is pending, and two
 * first-time flags. NamazTimeTable writes the times after computing them, and AlarmNamaz reads
 * them to schedule alarms. Unset strings read back as empty, the flags as true and the index as 0.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.namazTime;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvotia.qiblacompass.readquran.nimaztimes.R;

public class NamazModelClass {
    /**
     * Prayer indices in day order, used by AlarmNamaz to pick the next prayer; the default 0 from
     * getPrayerTime matches none of them.
     */
    public static final int FAJAR=1;
    public static final int ZUHAR=2;
    public static final int ASAR=3;
    public static final int MAGRIB=4;
    public static final int ISHA=5;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private final String KEY_FAJAR="fajarTime";
    private final String KEY_ZUHAR="zuharTime";
    private final  String KEY_ASAR="asarTime";
    private final String KEY_MAGRIB="magribTime";
    private final String KEY_ISHA="ishaTime";
    private final String KEY_PRAYER_TIME="prayertime";
    private final String KEY_FIRST_TIME="itsfirstTime";
    private final String KEY_SUNRISE="sunrisetime";
    private final String KEY_SUNSET="sunsettime";
    private final String LAUNCH_FIRST_ITME="launchfirstitme";

    public NamazModelClass(Context context){
        pref = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        // One editor is shared by every setter, and each put is followed by commit, which writes
        // synchronously before returning.
        editor = pref.edit();
    }
    public void setFajarTime(String time){
        editor.putString(KEY_FAJAR,time).commit();
    }
    public String getFajarTime(){
        return pref.getString(KEY_FAJAR,"");
    }
    public void setZuharTime(String time){
        editor.putString(KEY_ZUHAR,time).commit();
    }
    public String getZuharTime(){
        return pref.getString(KEY_ZUHAR,"");
    }
    public void setAsarTime(String time){
        editor.putString(KEY_ASAR,time).commit();
    }
    public String getAsarTime(){
        return pref.getString(KEY_ASAR,"");
    }
    public void setMagribTime(String time){
        editor.putString(KEY_MAGRIB,time).commit();
    }
    public String getMagribTime(){
        return pref.getString(KEY_MAGRIB,"");
    }
    public void setIshaTime(String time){
        editor.putString(KEY_ISHA,time).commit();
    }
    public String getIshaTime(){
        return pref.getString(KEY_ISHA,"");
    }

    public void setFirstTimeAlarm(boolean time)
    {
        editor.putBoolean(KEY_FIRST_TIME,time).commit();
    }
    public boolean isFirstTime()
    {
        // True until something stores false; AlarmNamaz sets it back to true when it cannot
        // schedule an alarm.
        return pref.getBoolean(KEY_FIRST_TIME,true);
    }
    public void setPrayerTime(int time)
    {
        editor.putInt(KEY_PRAYER_TIME,time).commit();
    }
    public int getPrayerTime()
    {
        return pref.getInt(KEY_PRAYER_TIME,0);
    }

    public void setSunRisesTime(String time){
        editor.putString(KEY_SUNRISE,time).commit();
    }
    public String getSunRisesTime(){
        return pref.getString(KEY_SUNRISE,"");
    }
    public void setSunsetTime(String time){
        editor.putString(KEY_SUNSET,time).commit();
    }
    public String getSunsetTime(){
        return pref.getString(KEY_SUNSET,"");
    }
    public void setPrayerFitstTime(boolean val){
        editor.putBoolean(LAUNCH_FIRST_ITME,val).commit();
    }
    public boolean getPrayerFirstTime(){
        // True until NamazTimeTable has saved a full set of computed times.
        return pref.getBoolean(LAUNCH_FIRST_ITME,true);
    }
}
