/*
 * Shows today's prayer times, computing them from the device location when both location and a
 * network are available, and otherwise falling back to the last saved set. onCreate starts the
 * ads, then either asks UserLocation for a position, whose callbacks run setTiming, or calls
 * setTimeFromPref. setTiming feeds NamazTime and passes its seven names and times to
 * setPrayerTime. setPrayerTime fills the screen and saves the times through NamazModelClass for
 * AlarmNamaz. If nothing has ever been saved and location or network is off, the activity shows a
 * notice and closes.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.namazTime;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.calvotia.qiblacompass.readquran.nimaztimes.Interface.OnLocationSetListner;
import com.calvotia.qiblacompass.readquran.nimaztimes.R;
import com.calvotia.qiblacompass.readquran.nimaztimes.UserLocation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class NamazTimeTable extends AppCompatActivity implements OnLocationSetListner {
    private NamazModelClass prayerPref;
    private String TAG=NamazTimeTable.class.getSimpleName();
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prayer_time_table);
        AdRequest adRequest;
        mAdView = (AdView)findViewById(R.id.adView);
            // The same request is used for both the banner and the interstitial.
            adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new AdListener() {
                // The interstitial is shown as soon as it finishes loading, whatever the user is
                // doing on the screen.
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });


        try {
            // Created before the location check because the fallback branch reads the first-time
            // flag from it.
            prayerPref = new NamazModelClass(getApplicationContext());
            try {
                mUserLocation=new UserLocation(this);
                // Both checks must pass; UserLocation then reports back through onLocationSet or
                // onNewLocationDetected.
                if(isLocationEnabled(getApplicationContext())&&isNetworkConnected()) {
                    mUserLocation.setOnLocationSetListner(NamazTimeTable.this);
                    mUserLocation.checkLocation(false, true);
                }
                else{
                    // The flag stays true until setPrayerTime saves a full set, so in that case
                    // there are no stored times to show yet.
                    if(prayerPref.getPrayerFirstTime()) {
                        Toast.makeText(NamazTimeTable.this, "Enable location and wifi for getting correct prayer time!", Toast.LENGTH_LONG).show();
                        // The Handler is bound to the main thread here, so finish runs there one
                        // second after the toast is shown.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);

                    }
                    else {
                        setTimeFromPref();
                    }
                }
            } catch (Exception e) {
                Log.d("", "" + e.getMessage());
            }

            findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }catch (Exception e) {
            Log.d("", "" + e.getMessage());
        }
    }
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    /**
     * Created in onCreate in every case, but given this activity as listener only when location
     * and network are both on.
     */
    private UserLocation mUserLocation;
    @Override
    public void onLocationSet(String cityName, double latitude, double longitude) {
        // Both location callbacks lead to the same recalculation. An empty city means no
        // location is known (0.0, 0.0), so the stored times are kept.
        if (cityName.isEmpty()) {
            setTimeFromPref();
            return;
        }
        setTiming(latitude,longitude);
    }

    private void setTiming(double latitude,double longitude){
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        long timeInMilli = calendar.getTimeInMillis();
        // Hours from UTC at this instant, daylight saving included; for example, an offset of
        // 19,800,000 ms gives 5.5.
        double timeZoneOffset = tz.getOffset(timeInMilli) / (1000.0 * 60 * 60);


        //Get prayer time

        NamazTime pt = new NamazTime();
        // Fixed settings: 12-hour output, the Makkah method, Shafii Asr and angle-based
        // high-latitude adjustment. The seven zero offsets leave every time untuned.
        pt.setTimeFormat(pt.Time12);
        pt.setCalcMethod(pt.Makkah);
        pt.setAsrJuristic(pt.Shafii);
        pt.setAdjustHighLats(pt.AngleBased);
        int[] offsets = {0, 0, 0, 0, 0, 0, 0};
        pt.tune(offsets);

        Date now = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);

        // Computed for today's date with the default time zone's offset.
        ArrayList<String> prayerTimes = pt.getPrayerTimes(cal,
                latitude, longitude, timeZoneOffset);



        setPrayerTime(pt.getTimeNames(), prayerTimes);
    }

    /**
     * Fills the labels with fixed names and the values with whatever is saved; times that were
     * never saved appear as empty text.
     */
    private void setTimeFromPref()
    {
        try {
            prayerPref = new NamazModelClass(getApplicationContext());

            ((TextView) findViewById(R.id.fajarTexting)).setText("Fajr");
            ((TextView) findViewById(R.id.fajarTimeText)).setText(prayerPref.getFajarTime());
            ((TextView) findViewById(R.id.sunriseText)).setText("Sunrise");
            ((TextView) findViewById(R.id.sunriseTimeText)).setText(prayerPref.getSunRisesTime());
            ((TextView) findViewById(R.id.zuharText)).setText("Dhuhr");
            ((TextView) findViewById(R.id.zuharTimeText)).setText(prayerPref.getZuharTime());
            ((TextView) findViewById(R.id.asarText)).setText("Asr");
            ((TextView) findViewById(R.id.asarTimeText)).setText(prayerPref.getAsarTime());
            ((TextView) findViewById(R.id.sensetText)).setText("Sunset");
            ((TextView) findViewById(R.id.sensetTimeText)).setText(prayerPref.getSunsetTime());
            ((TextView) findViewById(R.id.magribText)).setText("Maghrib");
            ((TextView) findViewById(R.id.magribTimeText)).setText(prayerPref.getMagribTime());
            ((TextView) findViewById(R.id.ishaText)).setText("Isha");
            ((TextView) findViewById(R.id.ishaTimeText)).setText(prayerPref.getIshaTime());


        } catch (Exception e) {
            Log.d("", "" + e.getMessage());
        }
    }

    /**
     * Indices 0 to 6 map in order to Fajr, sunrise, Dhuhr, Asr, sunset, Maghrib and Isha, both on
     * screen and in storage. The strings saved here are the ones AlarmNamaz later splits on space
     * and colon.
     */
    private void setPrayerTime(ArrayList<String> timeNames,ArrayList<String> times){

        // Null lists change nothing on screen or in storage.
        if(timeNames!=null&&times!=null){

            try {
                prayerPref = new NamazModelClass(getApplicationContext());
                ((TextView) findViewById(R.id.fajarTexting)).setText(timeNames.get(0));
                ((TextView) findViewById(R.id.fajarTimeText)).setText(times.get(0));
                prayerPref.setFajarTime(times.get(0));
                ((TextView) findViewById(R.id.sunriseText)).setText(timeNames.get(1));
                ((TextView) findViewById(R.id.sunriseTimeText)).setText(times.get(1));
                prayerPref.setSunRisesTime(times.get(1));
                ((TextView) findViewById(R.id.zuharText)).setText(timeNames.get(2));
                ((TextView) findViewById(R.id.zuharTimeText)).setText(times.get(2));
                prayerPref.setZuharTime(times.get(2));
                ((TextView) findViewById(R.id.asarText)).setText(timeNames.get(3));
                ((TextView) findViewById(R.id.asarTimeText)).setText(times.get(3));
                prayerPref.setAsarTime(times.get(3));
                ((TextView) findViewById(R.id.sensetText)).setText(timeNames.get(4));
                ((TextView) findViewById(R.id.sensetTimeText)).setText(times.get(4));
                prayerPref.setSunsetTime(times.get(4));
                ((TextView) findViewById(R.id.magribText)).setText(timeNames.get(5));
                ((TextView) findViewById(R.id.magribTimeText)).setText(times.get(5));
                prayerPref.setMagribTime(times.get(5));
                ((TextView) findViewById(R.id.ishaText)).setText(timeNames.get(6));
                ((TextView) findViewById(R.id.ishaTimeText)).setText(times.get(6));
                prayerPref.setIshaTime(times.get(6));
                // Reached only when all seven entries were read, so later visits without location
                // or network can show the saved times.
                prayerPref.setPrayerFitstTime(false);

            }catch(Exception e){
                // If a list has fewer than seven entries, the entries before the failure stay
                // shown and saved, and the first-time flag stays true.
                Log.e("",""+e.getMessage());
            }
        }
    }

    @Override
    public void onNewLocationDetected(String locationName, String countryName, double latitude, double longitude) {
        // Recomputes without the empty-name check of onLocationSet; the name arguments are unused.
        setTiming(latitude,longitude);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lifecycle events are passed on to the banner; the null check covers a layout without the
        // ad view.
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    /**
     * From KitKat on, any mode other than off counts as enabled and a missing setting as disabled.
     * Earlier versions need a non-empty list of allowed providers.
     */
    public boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        String locationProviders;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        }else{
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
    /**
     * True whenever the system reports an active network.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
