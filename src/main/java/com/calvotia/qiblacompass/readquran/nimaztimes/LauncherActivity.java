package com.calvotia.qiblacompass.readquran.nimaztimes;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.calvotia.qiblacompass.readquran.nimaztimes.IslamicCalander.ActivityIslamicCalander;
import com.calvotia.qiblacompass.readquran.nimaztimes.NamesOfALLAH.ActivityNamesOfALLAH;
import com.calvotia.qiblacompass.readquran.nimaztimes.allSurahList.ActivityAllSurahList;
import com.calvotia.qiblacompass.readquran.nimaztimes.namazTime.AlarmNamaz;
import com.calvotia.qiblacompass.readquran.nimaztimes.namazTime.AzanServices;
import com.calvotia.qiblacompass.readquran.nimaztimes.namazTime.NamazModelClass;
import com.calvotia.qiblacompass.readquran.nimaztimes.namazTime.NamazTimeTable;
import com.calvotia.qiblacompass.readquran.nimaztimes.placesMasjad.PlacesActivity;

/**
 * The app's start: one button per screen. Opened by AlarmNamaz with "AzanValue" true it plays the
 * azan, and once a timetable is stored it starts the prayer alarm chain.
 */
public class LauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        open(R.id.prayerTimes, NamazTimeTable.class);
        open(R.id.namesOfAllah, ActivityNamesOfALLAH.class);
        open(R.id.islamicCalendar, ActivityIslamicCalander.class);
        open(R.id.nearbyMosques, PlacesActivity.class);
        open(R.id.quran, ActivityAllSurahList.class);

        if (getIntent().getBooleanExtra("AzanValue", false)) {
            startService(new Intent(this, AzanServices.class));
        }
        NamazModelClass prefs = new NamazModelClass(getApplicationContext());
        // The chain is stopped: seeding Isha as the last fired prayer makes the first alarm the
        // next Fajr.
        if (!prefs.getPrayerFirstTime() && prefs.isFirstTime()) {
            prefs.setPrayerTime(NamazModelClass.ISHA);
            new AlarmNamaz().setUpNextAlarm(getApplicationContext());
            prefs.setFirstTimeAlarm(false);
        }
    }

    private void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LauncherActivity.this, screen));
            }
        });
    }
}
