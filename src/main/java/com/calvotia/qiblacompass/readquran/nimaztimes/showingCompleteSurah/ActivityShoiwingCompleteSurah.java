/*
 * Shows one whole surah as a scrolling list. The surah index comes from the launching intent and
 * picks an asset text file. Each line of that file is split into Arabic and Urdu parts, and the
 * parts are wrapped in models that the adapter renders. A banner ad and a full-screen interstitial
 * are loaded from the same request, and the interstitial is shown as soon as it loads. Exceptions
 * are logged and swallowed, so a missing or malformed file leaves the list empty instead of
 * crashing.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.showingCompleteSurah;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.calvotia.qiblacompass.readquran.nimaztimes.AppUtils.Utils;
import com.calvotia.qiblacompass.readquran.nimaztimes.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityShoiwingCompleteSurah extends AppCompatActivity {
    String TAG = "ActivityShoiwingSingle";
    /**
     * Filled by splitingData and handed to the adapter as the same list object, so its contents
     * must be complete before the adapter is set.
     */
    List<CompleteSurrahModelClass> surahDetailList = new ArrayList<>();
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoiwing_single_surah);
        mAdView = (AdView) findViewById(R.id.adView);
        // The same request object is reused for both the banner and the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        // Showing the ad from onAdLoaded pops it up as soon as loading finishes, with no user
        // action.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        try {
            int position = 0;
            Bundle bundle = getIntent().getExtras();
            // Without extras nothing is loaded and the list stays empty.
            if (bundle != null) {
                // When the extra is absent the value falls back to 0.
                position = bundle.getInt(Utils.SELECTED_SURAH, 0);
                TextView arbicTextView = (TextView) findViewById(R.id.text);
                TextView urduTextView = (TextView) findViewById(R.id.urduText);
                // For example, position 2 gives "Quran/Quran_Data/arabic/2.txt".
                String pathToArbicFile = "Quran/Quran_Data/arabic/" + position + ".txt";
                List<String> myArbicArray = Utils.convertAssetsFileToList(getApplicationContext(), pathToArbicFile);
                splitingData(myArbicArray);
            }


            // Wired after the loading steps, so an exception thrown by them jumps to the catch and
            // skips the back button.
            findViewById(R.id.back).setOnClickListener(view -> finish());
        } catch (Exception e) {
            Log.d("", "" + e.getMessage());
        }
    }

    /**
     * Each line must look like "arabic###urdu". A line without "###", or with nothing after it,
     * makes splited[1] throw; the catch then also skips building the RecyclerView.
     */
    private void splitingData(List<String> stringList) {
        try {
            for (int i = 0; i < stringList.size(); i++) {
                String line = stringList.get(i);
                String[] splited = line.split("###");
                CompleteSurrahModelClass completeSurrahModelClass = new CompleteSurrahModelClass();
                completeSurrahModelClass.setArbicString(splited[0]);
                completeSurrahModelClass.setUrduString(splited[1]);
                // The counter is 1-based, so the line at index 0 becomes verse 1.
                completeSurrahModelClass.setCounter((i + 1));
                surahDetailList.add(completeSurrahModelClass);
            }

            // Built only after every line is parsed, so the adapter starts with the full list.
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            AdapterComplteSurah mAdapter = new AdapterComplteSurah(getApplicationContext(), surahDetailList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
        } catch (Exception e) {
            Log.d("", "" + e.getMessage());
        }
    }

    private void showInterstitial() {
        // The guard keeps show() from running before the ad has loaded.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
