/*
 * Watches the service's player. After any playback-state or play-when-ready change, it checks the
 * player's current state. A player that is ready but not set to play makes the service leave the
 * foreground, keeping its notification. Any player error shows a short fixed toast.
 */
package player;

import android.widget.Toast;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.meltavia.radioapp.service.MusicService;

/**
 * Leaves the foreground when playback is ready but paused, and tells the user of a player error.
 */
public final class MusicPlayerEventListener implements Player.Listener {
    public final MusicService service;

    public MusicPlayerEventListener(MusicService service) {
        this.service = service;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        leaveForegroundWhenPaused();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        leaveForegroundWhenPaused();
    }

    private void leaveForegroundWhenPaused() {
        Player player = service.getExoPlayer();
        // Both events read the player itself rather than their arguments. Buffering, idle or ended
        // states leave the foreground untouched.
        if (player.getPlaybackState() == Player.STATE_READY && !player.getPlayWhenReady()) {
            service.stopForeground(false);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Toast.makeText(service, "An unknown error occurred", Toast.LENGTH_SHORT).show();
    }
}
