/*
 * Pauses MusicService's player when the system broadcasts that audio is becoming noisy, so sound
 * does not move to the speaker. Broadcasts with any other action are ignored.
 */
package notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.meltavia.radioapp.service.MusicService;

/**
 * Pauses the player when the audio output becomes noisy (headphones unplugged).
 */
public final class ServiceReceiver extends BroadcastReceiver {
    public final int kind;
    public final MusicService service;

    public ServiceReceiver(int kind, MusicService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the constant's side keeps a null action from throwing.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            service.getExoPlayer().pause();
        }
    }
}
