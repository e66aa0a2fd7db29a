package com.meltavia.radioapp;

import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Test stand-in for the audio device: Robolectric's AudioTrack counts every written frame as
 * played at once; this one plays the written frames at the track's sample rate against the
 * simulated clock, so the player's position follows the clock.
 */
@Implements(AudioTrack.class)
public class ClockedAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    private long playedFrames;
    private long sampledAt = -1;

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        long now = SystemClock.uptimeMillis();
        if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING && sampledAt >= 0) {
            playedFrames += (now - sampledAt) * track.getSampleRate() / 1000;
        }
        sampledAt = track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING ? now : -1;
        playedFrames = Math.min(playedFrames, super.getPlaybackHeadPosition());
        return (int) playedFrames;
    }

    @Implementation
    @Override
    protected void flush() {
        super.flush();
        playedFrames = 0;
    }
}
