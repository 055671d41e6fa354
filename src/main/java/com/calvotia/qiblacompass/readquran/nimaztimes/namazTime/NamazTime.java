package com.calvotia.qiblacompass.readquran.nimaztimes.namazTime;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.HighLatitudeRule;
import com.batoulapps.adhan.Madhab;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Computes a day's seven times with the adhan library. The setting constants are the ordinals of
 * the matching adhan enums.
 */
public class NamazTime {
    /** The only time format: "h:mm am/pm", for example "5:07 am". */
    public static final int Time12 = 1;
    /** Umm al-Qura: Fajr at 18.5 degrees, Isha 90 minutes after Maghrib. */
    public static final int Makkah = CalculationMethod.UMM_AL_QURA.ordinal();
    public static final int Shafii = Madhab.SHAFI.ordinal();
    public static final int AngleBased = HighLatitudeRule.TWILIGHT_ANGLE.ordinal();
    private int calcMethod;
    private int asrJuristic;
    private int adjustHighLats;
    private int[] offsets = new int[7];

    /** Time12 is the only format, so there is nothing to switch. */
    public void setTimeFormat(int timeFormat) {
    }
    public void setCalcMethod(int calcMethod) {
        this.calcMethod = calcMethod;
    }
    public void setAsrJuristic(int asrJuristic) {
        this.asrJuristic = asrJuristic;
    }
    public void setAdjustHighLats(int adjustHighLats) {
        this.adjustHighLats = adjustHighLats;
    }
    /** Minutes added to each of the seven times, in the order of getTimeNames. */
    public void tune(int[] offsetTimes) {
        offsets = offsetTimes.clone();
    }

    /**
     * Times for the calendar's date, written for the given offset from UTC in hours. Sunset is
     * the Maghrib time, as the method adds nothing after sunset.
     */
    public ArrayList<String> getPrayerTimes(Calendar date, double latitude, double longitude, double timeZone) {
        CalculationParameters params = CalculationMethod.values()[calcMethod].getParameters();
        params.madhab = Madhab.values()[asrJuristic];
        params.highLatitudeRule = HighLatitudeRule.values()[adjustHighLats];
        PrayerTimes pt = new PrayerTimes(new Coordinates(latitude, longitude), new DateComponents(
                date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH)), params);
        Date[] times = {pt.fajr, pt.sunrise, pt.dhuhr, pt.asr, pt.maghrib, pt.maghrib, pt.isha};
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < times.length; i++) {
            long minutes = times[i].getTime() / 60000 + Math.round(timeZone * 60) + offsets[i];
            int m = (int) Math.floorMod(minutes, 1440L);
            int h = m / 60 % 12 == 0 ? 12 : m / 60 % 12;
            result.add(String.format(Locale.US, "%d:%02d %s", h, m % 60, m < 720 ? "am" : "pm"));
        }
        return result;
    }

    public ArrayList<String> getTimeNames() {
        return new ArrayList<>(Arrays.asList("Fajr", "Sunrise", "Dhuhr", "Asr", "Sunset", "Maghrib", "Isha"));
    }
}
