/*
 * Answers media-session prepare requests for media ids only. The other prepare entry points and
 * custom commands do nothing. A request registers a callback on the music source's whenReady. That
 * callback scans getLiveRadios for a matching media id and hands the radio, or null, to
 * playerPrepared.
 */
package player;

import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.meltavia.radioapp.data.source.FirebaseMusicSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Prepares playback from a media id: once the radios are fetched it hands the matching radio (or
 * null for an unknown id) to the callback.
 */
public final class MusicPlaybackPreparer implements MediaSessionConnector.PlaybackPreparer {
    public final FirebaseMusicSource firebaseMusicSource;
    public final Function1<MediaMetadataCompat, Unit> playerPrepared;

    public MusicPlaybackPreparer(FirebaseMusicSource firebaseMusicSource, Function1<MediaMetadataCompat, Unit> playerPrepared) {
        this.firebaseMusicSource = firebaseMusicSource;
        this.playerPrepared = playerPrepared;
    }

    @Override
    public long getSupportedPrepareActions() {
        // These bit flags are ORed together and tell the connector which requests to route here.
        // Search and URI preparation are not advertised, matching their empty handlers.
        return PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID;
    }

    @Override
    public void onPrepare(boolean playWhenReady) {
    }

    @Override
    public void onPrepareFromMediaId(String mediaId, boolean playWhenReady, Bundle extras) {
        firebaseMusicSource.whenReady(ready -> {
            MediaMetadataCompat found = null;
            for (MediaMetadataCompat radio : firebaseMusicSource.getLiveRadios()) {
                // The request's id is compared with each description's media id, and the first
                // match wins if ids repeat.
                if (mediaId.equals(radio.getDescription().getMediaId())) {
                    found = radio;
                    break;
                }
            }
            // playWhenReady is not passed on, so the callback decides whether playback starts. Its
            // Unit result becomes the whenReady callback's result.
            return playerPrepared.invoke(found);
        });
    }

    @Override
    public void onPrepareFromSearch(String query, boolean playWhenReady, Bundle extras) {
    }

    @Override
    public void onPrepareFromUri(Uri uri, boolean playWhenReady, Bundle extras) {
    }

    @Override
    public boolean onCommand(Player player, String command, Bundle extras, ResultReceiver cb) {
        // Returning false tells the connector no custom command was handled here.
        return false;
    }
}
