/*
 * Drives MainActivity's play button and seek bar against the bound MusicService and its real
 * player. Each test uses two ten-second silent radios, the session shadows, and ClockedAudioTrack,
 * so the player's position advances with the simulated clock. The exoplayer audio package is
 * instrumented so that shadow applies to the player's AudioTrack. Host.run moves both the main and
 * playback loopers between steps.
 */
package com.meltavia.radioapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.meltavia.radioapp.service.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Loading, playing and pausing radios through MainActivity and the real MusicService. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaSessionService.Manager.class, MediaSessionService.Controller.class, ClockedAudioTrack.class},
        instrumentedPackages = "com.google.android.exoplayer2.audio")
public class PlaybackTest {
    private MusicService service;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // The WAV files are ten seconds long, which gives the 10000 ms bar maximum and the 00:10
        // duration checked below.
        Host.radios("r1", "First", "One", "r2", "Second", "Two");
        service = Host.bindMusicService().get();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of loop time lets the radios load and the activity connect before any test
        // reads the screen.
        Host.run(1000, service.getExoPlayer());
    }

    private int icon() {
        ImageView button = activity.findViewById(R.id.playButton);
        // The button shows the right icon only if its drawable was created from the expected
        // resource id.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeShowsTheFirstRadio() {
        // The label joins the first radio's title and subtitle with " - ".
        assertEquals("First - One", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void playButtonPlaysAndPauses() {
        SimpleExoPlayer player = service.getExoPlayer();
        activity.findViewById(R.id.playButton).performClick();
        Host.run(1000, player);
        assertTrue(player.isPlaying());
        // Playback starts on the first radio, index 0.
        assertEquals(0, player.getCurrentMediaItemIndex());
        assertEquals(R.drawable.ic_pause, icon());

        activity.findViewById(R.id.playButton).performClick();
        Host.run(300, player);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_play, icon());
    }

    @Test
    public void progressFollowsThePlayerAndDraggingSeeks() {
        SimpleExoPlayer player = service.getExoPlayer();
        activity.findViewById(R.id.playButton).performClick();
        Host.run(2000, player);
        SeekBar bar = activity.findViewById(R.id.seekBar);
        assertEquals(10000, bar.getMax());
        assertEquals("00:10", ((TextView) activity.findViewById(R.id.tvDuration)).getText().toString());
        // After two seconds of play, the bar is past 500 ms; the exact value depends on when
        // loading finished.
        assertTrue(bar.getProgress() > 500);
        // The current-time label shows whole seconds of the bar's progress, for example 1800 ms
        // shows 00:01.
        assertEquals("00:0" + bar.getProgress() / 1000, ((TextView) activity.findViewById(R.id.tvCurTime)).getText().toString());

        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(7000);
        drag.onProgressChanged(bar, 7000, true);
        Host.run(300, player);
        // While the touch is held, player updates don't overwrite the dragged value.
        assertEquals(7000, bar.getProgress());
        assertEquals("00:07", ((TextView) activity.findViewById(R.id.tvCurTime)).getText().toString());
        drag.onStopTrackingTouch(bar);
        Host.run(300, player);
        // Only releasing the drag seeks, so the player ends at or past 7000 ms.
        assertTrue(player.getCurrentPosition() >= 7000);
        assertTrue(bar.getProgress() >= 7000);
    }
}
