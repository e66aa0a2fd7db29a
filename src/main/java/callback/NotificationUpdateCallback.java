package callback;

import com.meltavia.radioapp.service.MusicService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Called by the notification for each item it shows: keeps MusicService.currentDuration in step
 * with the player.
 */
public final class NotificationUpdateCallback implements Function0<Unit> {
    public final int kind;
    public final MusicService service;

    public NotificationUpdateCallback(int kind, MusicService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public Unit invoke() {
        MusicService.currentDuration = service.getExoPlayer().getDuration();
        return Unit.INSTANCE;
    }
}
