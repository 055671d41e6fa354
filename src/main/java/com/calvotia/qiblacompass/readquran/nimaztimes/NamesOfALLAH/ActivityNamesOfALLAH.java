/*
 * Shows a scrolling list of names read from an asset text file, with a banner ad, a full-screen ad
 * and one bundled audio track controlled by a play/pause button, a seek bar and a time label.
 * onCreate wires it all up: it loads both ads, reads the assets through Utils, parses each data
 * line into a nameModelClass and passes the list to AdapterALLAHName. Playback progress comes from
 * a Handler and Runnable pair. The button starts a loop that reposts itself every 500 ms while
 * audio plays, pausing removes it, and onDestroy removes it before releasing the player.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.NamesOfALLAH;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.calvotia.qiblacompass.readquran.nimaztimes.AppUtils.Utils;
import com.calvotia.qiblacompass.readquran.nimaztimes.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ActivityNamesOfALLAH extends AppCompatActivity {
    private AdView mAdView;
    String TAG = "ActivityNamesOfALLAH";
    private AdapterALLAHName adapter;
    private List<nameModelClass> nameDataList;
    private ImageView playPause;
    MediaPlayer mediaPlayer;
    private SeekBar seekBar;
    private TextView timeText;


    /**
     * Lines of the audio_pointer asset; within this class only their count is logged.
     */
    List<String> audioPointer;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity99_name_of_allah);


        mAdView = (AdView) findViewById(R.id.adView);
        // The same request object is reused for the banner and for the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Interstitial ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(adRequest);
        // The ad is shown as soon as it finishes loading, so it appears over this screen without
        // any user action.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        audioPointer = Utils.convertAssetsFileToList(getApplicationContext(),"AllahNames/audio_pointer.txt");
        Log.d(TAG, "onCreate: " + audioPointer.size());

        //MusicPlayer Code
        playPause = (ImageView) findViewById(R.id.playPause);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        timeText = (TextView) findViewById(R.id.timeText);
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.allah_name);
        // The seek bar max is the track duration in milliseconds, so getCurrentPosition values can
        // be used as progress directly. Until playback starts, the label shows the total length,
        // for example 185000 ms as "03:05".
        seekBar.setMax(mediaPlayer.getDuration());
        timeText.setText(convertIntoTime(mediaPlayer.getDuration()));


        // Each line holds four parts split on "###": Arabic name, English name, Urdu translation,
        // English translation. A line with fewer than four parts makes the array index throw,
        // which aborts onCreate.
        List<String> list = Utils.convertAssetsFileToList(getApplicationContext(),"AllahNames/data.txt");
        nameDataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            String str = list.get(i);
            String[] fields = str.split("###");

            nameModelClass model = new nameModelClass();
            model.setArbicName(fields[0]);
            model.setEnglishName(fields[1]);
            model.setUrduTarjama(fields[2]);
            model.setEnglishTarjama(fields[3]);
            // Serial numbers come from the line's position and start at 1, whatever the file
            // contains.
            model.setSerialNumber(i+1);
            nameDataList.add(model);

        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The adapter keeps this same list instance.
        adapter = new AdapterALLAHName(getApplicationContext(), nameDataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single button toggles playback, and its icon always shows the action the next
                // tap will take.
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.pause();
                    handler.removeCallbacks(runnable);
                    playPause.setImageResource(R.drawable.play);
                }else{
                    mediaPlayer.start();
                    // Starts the 500 ms progress loop; the runnable reposts itself until
                    // removeCallbacks in the pause branch or the end of the audio.
                    handler.postDelayed(runnable, 500);
                    playPause.setImageResource(R.drawable.pause);
                }
            }
        });
    }
    /**
     * This guard stops show() from being called before an ad is ready.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper, and
     * posted runnables run there.
     */
    Handler handler = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Progress is in milliseconds, which matches the max set in onCreate.
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            // Reposting inside run keeps updates going every 500 ms while the audio plays; once it
            // has played to the end the loop stops and the play icon returns.
            if (mediaPlayer.isPlaying()) {
                handler.postDelayed(runnable, 500);
            } else {
                playPause.setImageResource(R.drawable.play);
            }
            // Updates the label to elapsed time using the same formatting as the total length.
            ActivityNamesOfALLAH.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    timeText.setText(convertIntoTime(mediaPlayer.getCurrentPosition()));
                }
            });
        }
    };

    /**
     * The audio is stopped only when leaving through the system back key. The player itself is
     * still released in onDestroy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if(mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks first means the progress loop cannot query the player after
        // it is released.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
    }

    /**
     * Formats milliseconds as minutes within the hour and seconds within the minute, and drops
     * whole hours. For example, 3725000 ms gives toMinutes 62 minus 60, which is 2, and toSeconds
     * 3725 minus 3720, which is 5, so the result is "02:05".
     */
    public String convertIntoTime(int mili) {
        return String.format("%02d:%02d",

                TimeUnit.MILLISECONDS.toMinutes(mili) -
                        TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(mili)
                        ),

                TimeUnit.MILLISECONDS.toSeconds(mili) -
                        TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(mili)
                        )
        );
    }
}
