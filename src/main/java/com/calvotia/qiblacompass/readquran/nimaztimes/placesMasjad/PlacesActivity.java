/*
 * Hosts the places screen: a map area above a pager with one MosquePlaces tab, plus a banner ad
 * and an interstitial shown as soon as it loads. onCreate records this activity and the
 * connectivity state in static fields that the fragments and PlaceActivityDetail read, alongside
 * mapTag. It starts PlacesMap when Google Play services is available. The map area is expanded or
 * collapsed by animating its layout weight while the pager is hidden or shown.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.placesMasjad;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.calvotia.qiblacompass.readquran.nimaztimes.R;

public class PlacesActivity extends FragmentActivity {


    /**
     * These statics let other classes reach this activity and its state; they keep the last values
     * set by any instance.
     */
    public static FragmentActivity activity;
    public static Boolean isNetworkConnected = false;
    /**
     * Selects row icons and empty-list wording in the fragments; MosquePlaces overwrites it with
     * "mosque" when its view is created.
     */
    public static String mapTag = "mosque";
    TextView textView;
    FragmentActivity context;
    private ViewPager viewPager;
    private TabsPagerAdapter mAdapter;
    private TextView titleText;
    private LinearLayout mapLayout, pagerLayout;
    private String[] tabs = null;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup runs in one try block, so an exception at any step is logged and the later
        // steps, such as ad or map setup, are skipped while the activity stays open.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_places);
            activity = this;

            findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            // Called for its side effect on isNetworkConnected; the returned value is not used.
            isNetworkAvailable();
            mAdView = (AdView) findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

            mInterstitialAd.loadAd(adRequest);
            // The interstitial is shown as soon as it finishes loading, so it appears over this
            // screen without any user action.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });

            mapLayout = (LinearLayout) findViewById(R.id.map_layout);
            pagerLayout = (LinearLayout) findViewById(R.id.pager_layout);
            viewPager = (ViewPager) findViewById(R.id.pager);

            LayoutInflater mInflater = getLayoutInflater();

            View v = mInflater.inflate(R.layout.qibla_actionbar, null, false);
            titleText = (TextView) v.findViewById(R.id.qibla_title);
            titleText.setText(getResources().getString(R.string.text_places));

            textView = (TextView) findViewById(R.id.text);

            viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
            int response = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
            // Hands this activity to PlacesMap only on success; otherwise the error dialog uses
            // the status code as its request code.
            if (response == ConnectionResult.SUCCESS) {
                new PlacesMap(this);

            } else {
                GooglePlayServicesUtil.getErrorDialog(response, this, response).show();
            }
        } catch (Exception e) {
            Log.d("", "" + e.getMessage());
        }
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null checks cover the case where onCreate failed before the banner view was
        // assigned.
        if (mAdView != null)
            mAdView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null)
            mAdView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }


    public void onClickExpandMap(View v) {

        // Hiding the pager grows the map weight from 30 to 100, and showing it shrinks it back
        // from 100 to 30; a pager that is INVISIBLE matches neither branch, so nothing happens.
        if (pagerLayout.getVisibility() == View.VISIBLE) {
            pagerLayout.setVisibility(View.GONE);
            animate(30f, 100f);
        } else if (pagerLayout.getVisibility() == View.GONE) {
            pagerLayout.setVisibility(View.VISIBLE);
            animate(100f, 30f);
        }
    }

    private void animate(float from, float to) {
        ValueAnimator anim = ValueAnimator.ofFloat(from, to);
        // Each run lasts 500 ms and reports interpolated weights to MapAnimatorUpdateListener.
        anim.setDuration(500);
        anim.addUpdateListener(new MapAnimatorUpdateListener());
        anim.start();
    }

    public void onClickBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Animates the map layout's weight between the collapsed and expanded states
    class MapAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    mapLayout.getLayoutParams();
            // Setting the params back on the view requests a new layout, so each frame's weight
            // takes effect.
            layoutParams.weight = (Float) valueAnimator.getAnimatedValue();
            mapLayout.setLayoutParams(layoutParams);
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // With getCount fixed at 1, the pager has a single MosquePlaces page, whatever the
            // index.
            return new MosquePlaces();
        }

        @Override
        public int getCount() {
            return 1;
        }

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection; both branches set the static flag, and the
        // same test is then returned.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            isNetworkConnected = true;
        } else {
            isNetworkConnected = false;
        }

        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
