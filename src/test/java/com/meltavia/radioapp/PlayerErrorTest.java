/*
 * Checks that a stream failure reaches the user. The radio's WAV is deleted after its entry is
 * written, so the list still loads but opening the stream fails once play is pressed. The long run
 * gives the player time to report the error before the toast text is read.
 */
package com.meltavia.radioapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.meltavia.radioapp.service.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A radio whose stream cannot be read gives a player error that the user is told of. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaSessionService.Manager.class, MediaSessionService.Controller.class})
public class PlayerErrorTest {
    @Test
    public void playerErrorIsReported() throws Exception {
        File folder = Host.radios("r1", "First", "One");
        new File(folder, "r1.wav").delete();
        MusicService service = Host.bindMusicService().get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(500, service.getExoPlayer());
        activity.findViewById(R.id.playButton).performClick();
        Host.run(6000, service.getExoPlayer());
        assertNotNull(service.getExoPlayer().getPlayerError());
        assertEquals("An unknown error occurred", ShadowToast.getTextOfLatestToast());
    }
}
