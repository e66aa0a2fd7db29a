/*
 * Loads every live radio into the service's player when a radio has been resolved for a media id,
 * and sets the service's currentPlayingType to RADIO. invoke handles the answer from a media-id
 * lookup. preparePlayer swaps in one concatenated source, prepares it and seeks to the chosen
 * radio. With playNow false, it leaves the player prepared but paused.
 */
package playback;

import android.support.v4.media.MediaMetadataCompat;

import app.di.RadioType;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.meltavia.radioapp.data.source.FirebaseMusicSource;
import com.meltavia.radioapp.service.MusicService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Plays the radio that MusicPlaybackPreparer found for a media id; an unknown id (null) plays
 * nothing.
 */
public final class PlayerPreparedCallback implements Function1<MediaMetadataCompat, Unit> {
    public final int kind;
    public final MusicService service;

    public PlayerPreparedCallback(int kind, MusicService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public Unit invoke(MediaMetadataCompat radio) {
        // MusicPlaybackPreparer passes null when no radio matches, and a null radio leaves the
        // player and currentPlayingType untouched.
        if (radio != null) {
            service.currentPlayingType = RadioType.RADIO;
            preparePlayer(service, radio, true);
        }
        return Unit.INSTANCE;
    }

    /**
     * Gives the player every radio's source and starts at the given radio's index.
     */
    public static void preparePlayer(MusicService service, MediaMetadataCompat radio, boolean playNow) {
        FirebaseMusicSource source = service.getFirebaseMusicSource();
        // indexOf gives -1 for a radio missing from the list, and the clamp turns that into 0, the
        // first radio, while index 1 stays 1.
        int index = Math.max(0, source.getLiveRadios().indexOf(radio));
        SimpleExoPlayer player = service.getExoPlayer();
        player.setMediaSource(source.asMediaSource(service.dataSourceFactory).getLiveRadiosConcatenatingMediaSource());
        player.prepare();
        // The index comes from getLiveRadios, so the concatenated source must list the radios in
        // that same order.
        player.seekTo(index, 0L);
        player.setPlayWhenReady(playNow);
    }
}
