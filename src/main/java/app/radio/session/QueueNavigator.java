package app.radio.session;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.y_2;

import app.di.RadioType;

import com.meltavia.radioapp.service.MusicService;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;

import r1.C0_2;
import r1.H0_2;
import r1.I0_2;

/**
 * Builds the media session queue and the skip actions from the player's timeline.
 */
public final class QueueNavigator implements x1.a_2 {
    public long activeQueueItemId;
    public final MusicService service;
    public final y_2 mediaSession;
    public final H0_2 timeline = new H0_2();

    public QueueNavigator(MusicService musicService) {
        this.service = musicService;
        y_2 session = musicService.mediaSession;
        if (session == null) {
            U4.h_2.i("mediaSession");
            throw null;
        }
        this.mediaSession = session;
        // -1 means no queue item is active.
        this.activeQueueItemId = -1;
    }

    @Override
    public final void a(C0_2 player, String timelineChangeReason) {
    }

    public final MediaDescriptionCompat getMediaDescription(C1.e_2 player, int windowIndex) {
        U4.h_2.f("player", player);
        MusicService musicService = this.service;
        RadioType sourceType = musicService.currentSourceType;
        // Only RADIO sources can be described, and any other source type throws.
        switch (sourceType) {
            case RADIO:
                if (windowIndex >= musicService.getFirebaseMusicSource().getLiveRadios().size()) {
                    throw new IndexOutOfBoundsException("Live radios list size exceeded.");
                }
                MediaDescriptionCompat description = musicService.getFirebaseMusicSource().getLiveRadios().get(windowIndex).d();
                U4.h_2.c(description);
                return description;
            default:
                throw new IndexOutOfBoundsException("Out of list");
        }
    }

    // Publishes up to 10 items around the current window, alternating forwards and backwards.
    public final void publishQueue(C1.e_2 player) {
        I0_2 currentTimeline = player.m();
        // An empty timeline publishes an empty queue and clears the active item id.
        if (currentTimeline.q()) {
            this.mediaSession.y0(Collections.emptyList());
            this.activeQueueItemId = -1L;
            return;
        }
        ArrayDeque<MediaSessionCompat$QueueItem> queue = new ArrayDeque<>();
        // The queue holds at most 10 items or the window count, whichever is smaller, e.g. 3
        // windows give a queue of 3.
        int maxQueueSize = Math.min(10, currentTimeline.p());
        int firstIndex = player.j();
        // Queue item ids are window indices, so the active id equals the current window index.
        long currentItemId = firstIndex;
        queue.add(new MediaSessionCompat$QueueItem(null, getMediaDescription(player, firstIndex), currentItemId));
        boolean shuffleModeEnabled = player.y();
        int lastIndex = firstIndex;
        // The loop stops when both directions have returned -1 or the cap is reached.
        while ((firstIndex != -1 || lastIndex != -1) && queue.size() < maxQueueSize) {
            if (lastIndex != -1) {
                lastIndex = currentTimeline.e(lastIndex, shuffleModeEnabled, 0);
                if (lastIndex != -1) {
                    queue.add(new MediaSessionCompat$QueueItem(null, getMediaDescription(player, lastIndex), lastIndex));
                }
            }
            // This is checked again because the forward step may have just filled the queue.
            if (firstIndex != -1 && queue.size() < maxQueueSize) {
                firstIndex = currentTimeline.l(firstIndex, shuffleModeEnabled, 0);
                if (firstIndex != -1) {
                    // addFirst keeps earlier windows ahead of the current one. For example, window
                    // 5 in a long timeline builds 5, then 5 6, then 4 5 6.
                    queue.addFirst(new MediaSessionCompat$QueueItem(null, getMediaDescription(player, firstIndex), firstIndex));
                }
            }
        }
        this.mediaSession.y0(new ArrayList<>(queue));
        this.activeQueueItemId = currentItemId;
    }

    public final long getAvailableActions(C1.e_2 player) {
        boolean enableSkipTo = false;
        boolean enablePrevious = false;
        boolean enableNext = false;
        I0_2 currentTimeline = player.m();
        // Nothing is enabled while the timeline is empty or player.F() is true.
        if (!currentTimeline.q() && !player.F()) {
            int windowIndex = player.j();
            currentTimeline.o(windowIndex, this.timeline);
            // Skipping to a queue item only makes sense with more than one window.
            enableSkipTo = currentTimeline.p() > 1;
            enablePrevious = player.C(5) || !this.timeline.a() || player.C(6);
            enableNext = (this.timeline.a() && this.timeline.p) || player.C(8);
        }
        // 4096, 16 and 32 are the PlaybackStateCompat flags for skip-to-queue-item,
        // skip-to-previous and skip-to-next.
        long actions = enableSkipTo ? 4096L : 0L;
        if (enablePrevious) {
            actions |= 16;
        }
        if (enableNext) {
            actions |= 32;
        }
        return actions;
    }
}
