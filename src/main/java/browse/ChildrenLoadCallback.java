package browse;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.meltavia.radioapp.data.source.FirebaseMusicSource;
import com.meltavia.radioapp.other.Constants;
import com.meltavia.radioapp.service.MusicService;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import playback.PlayerPreparedCallback;

/**
 * Answers a "root_radios" load once the radios are fetched: the radios as media items, and the
 * first time the player prepared with the first radio, not playing. A failed load sends the
 * NETWORK_ERROR session event and an empty answer.
 */
public final class ChildrenLoadCallback implements Function1<Boolean, Unit> {
    public final MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result;
    public final int kind;
    public final MusicService service;

    public ChildrenLoadCallback(MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result, int kind, MusicService service) {
        this.result = result;
        this.kind = kind;
        this.service = service;
    }

    @Override
    public Unit invoke(Boolean initialized) {
        FirebaseMusicSource source = service.getFirebaseMusicSource();
        if (initialized) {
            result.sendResult(source.asMediaItems().getLiveRadioMediaItems());
            List<MediaMetadataCompat> radios = source.getLiveRadios();
            if (!service.isPlayerInitialized && !radios.isEmpty()) {
                PlayerPreparedCallback.preparePlayer(service, radios.get(0), false);
                service.isPlayerInitialized = true;
            }
        } else {
            service.mediaSession.sendSessionEvent(Constants.NETWORK_ERROR, null);
            result.sendResult(null);
        }
        return Unit.INSTANCE;
    }
}
