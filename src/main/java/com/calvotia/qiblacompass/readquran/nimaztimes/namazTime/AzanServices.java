/*
 * Plays the bundled azan audio once when the service is created and stops the service when
 * playback finishes.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.namazTime;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.calvotia.qiblacompass.readquran.nimaztimes.R;

public class AzanServices extends Service {
    private static final String TAG = "";

    public AzanServices() {
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
        MediaPlayer player;
        player = MediaPlayer.create(getApplicationContext(), R.raw.azan);
        if(!player.isPlaying()){
            player.start();
        }

        // The player is a local, so this listener is the only place it is released; stopSelf then
        // ends the service.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                stopSelf();
            }
        });
    }



    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Null means the service cannot be bound and runs only when started.
        return null;
    }



}
