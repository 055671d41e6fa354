/*
 * Robolectric test of the names-of-Allah screen. It registers a 125000 ms clip, checks the list
 * and its first row with ActivityAllSurahListTest's helpers, then drives the play/pause button.
 * Along the way it checks the seek bar, time text, icon and handler callbacks. It ends by checking
 * that the player is released on destroy, both after pause and back and after play and the back
 * button.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.NamesOfALLAH;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvotia.qiblacompass.readquran.nimaztimes.R;
import com.calvotia.qiblacompass.readquran.nimaztimes.TestSupport;
import com.calvotia.qiblacompass.readquran.nimaztimes.allSurahList.ActivityAllSurahListTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class ActivityNamesOfALLAHTest {
    @Test
    public void listsAndPlays() {
        TestSupport.registerMedia(R.raw.allah_name, 125000);
        ActivityController<ActivityNamesOfALLAH> c = Robolectric.buildActivity(ActivityNamesOfALLAH.class).setup();
        ActivityNamesOfALLAH a = c.get();
        RecyclerView rv = ActivityAllSurahListTest.rv(a);
        assertEquals(10, rv.getAdapter().getItemCount());
        ActivityAllSurahListTest.rowIs(rv, new int[] {R.id.serialNumber, R.id.arbicName, R.id.englishName,
                R.id.englishTarjama}, "1", "الرَّحْمَنُ", "Ar-Rahman", "The Most Gracious");
        ImageView pp = a.findViewById(R.id.playPause);
        SeekBar bar = a.findViewById(R.id.seekbar);
        TextView time = a.findViewById(R.id.timeText);
        assertEquals(125000, bar.getMax());
        // 125000 ms is 2 min 5 s, shown as mm:ss before playback starts.
        assertEquals("02:05", time.getText().toString());
        pp.performClick();
        assertEquals(R.drawable.pause, shadowOf(pp.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Progress follows the shadow player's clock, which advances with the looper; 1500 ms
        // shows as 00:01 because seconds are truncated.
        assertEquals(1500, bar.getProgress());
        assertEquals("00:01", time.getText().toString());
        pp.performClick();
        assertEquals(R.drawable.play, shadowOf(pp.getDrawable()).getCreatedFromResId());
        // Pausing must remove the repeating update callback, or the seek bar would keep being
        // rescheduled.
        assertFalse(a.handler.hasCallbacks(a.runnable));
        pp.performClick();
        a.onBackPressed();
        assertFalse(a.mediaPlayer.isPlaying());
        c.pause().stop().destroy();
        assertFalse(a.handler.hasCallbacks(a.runnable));
        // END is the shadow's state after release, so destroying the activity has released the
        // player.
        assertEquals(State.END, shadowOf(a.mediaPlayer).getState());

        // A second run covers leaving through the back button while still playing.
        a = (c = Robolectric.buildActivity(ActivityNamesOfALLAH.class).setup()).get();
        a.findViewById(R.id.playPause).performClick();
        a.findViewById(R.id.back).performClick();
        c.pause().stop().destroy();
        assertEquals(State.END, shadowOf(a.mediaPlayer).getState());
    }
}
