/*
 * Gives ExoPlayer's MediaSessionConnector a queue and skip actions for the media session.
 * publishQueue lists at most 10 items around the current index and records the active id that
 * getActiveQueueItemId reports; each item's id is its window index. The timeline and index-change
 * callbacks decide when that list is rebuilt. Descriptions come only from the service's live radio
 * list, so any other playing type throws. Skip commands go straight to the player.
 */
package app.radio.session;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.di.RadioType;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.meltavia.radioapp.service.MusicService;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class QueueNavigator implements MediaSessionConnector.QueueNavigator {
    /**
     * -1 means no queue is published; it is reset to -1 whenever the timeline is empty.
     */
    public long activeQueueItemId;
    public final MusicService service;
    public final MediaSessionCompat mediaSession;
    /**
     * Scratch window that getWindow refills in getAvailableActions, so no window is allocated per
     * call.
     */
    public final Timeline.Window window = new Timeline.Window();

    public QueueNavigator(MusicService musicService) {
        this.service = musicService;
        MediaSessionCompat session = musicService.mediaSession;
        // The service must have created its media session before this navigator is constructed, or
        // construction fails with an uninitialized-property exception.
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
            throw null;
        }
        this.mediaSession = session;
        this.activeQueueItemId = -1;
    }

    @Override
    public final boolean onCommand(Player player, String command, Bundle extras, ResultReceiver cb) {
        return false;
    }

    /**
     * Maps a window index to the same position in the live radio list, e.g. index 3 returns the
     * fourth radio's description. An index at or past the list size, or any type other than RADIO,
     * throws IndexOutOfBoundsException.
     */
    public final MediaDescriptionCompat getMediaDescription(Player player, int windowIndex) {
        Intrinsics.checkNotNullParameter(player, "player");
        MusicService musicService = this.service;
        RadioType sourceType = musicService.currentPlayingType;
        switch (sourceType) {
            case RADIO:
                if (windowIndex >= musicService.getFirebaseMusicSource().getLiveRadios().size()) {
                    throw new IndexOutOfBoundsException("Live radios list size exceeded.");
                }
                MediaDescriptionCompat description = musicService.getFirebaseMusicSource().getLiveRadios().get(windowIndex).getDescription();
                Intrinsics.checkNotNull(description);
                return description;
            default:
                throw new IndexOutOfBoundsException("Out of list");
        }
    }

    // Publishes up to 10 items around the current window, alternating forwards and backwards.
    public final void publishQueue(Player player) {
        Timeline currentTimeline = player.getCurrentTimeline();
        if (currentTimeline.isEmpty()) {
            this.mediaSession.setQueue(Collections.emptyList());
            this.activeQueueItemId = -1L;
            return;
        }
        ArrayDeque<MediaSessionCompat.QueueItem> queue = new ArrayDeque<>();
        // E.g. 4 windows give a cap of 4, and 25 windows are capped at 10.
        int maxQueueSize = Math.min(10, currentTimeline.getWindowCount());
        int firstIndex = player.getCurrentMediaItemIndex();
        long currentItemId = firstIndex;
        queue.add(new MediaSessionCompat.QueueItem(getMediaDescription(player, firstIndex), currentItemId));
        boolean shuffleModeEnabled = player.getShuffleModeEnabled();
        int lastIndex = firstIndex;
        // Trace with 25 windows, current index 5 and no shuffle: the loop appends 6, prepends 4,
        // appends 7, prepends 3, and so on until 10 items hold indices 1 to 10. Once one end
        // returns -1, only the other side keeps filling.
        while ((firstIndex != -1 || lastIndex != -1) && queue.size() < maxQueueSize) {
            if (lastIndex != -1) {
                lastIndex = currentTimeline.getNextWindowIndex(lastIndex, Player.REPEAT_MODE_OFF, shuffleModeEnabled);
                if (lastIndex != -1) {
                    queue.add(new MediaSessionCompat.QueueItem(getMediaDescription(player, lastIndex), lastIndex));
                }
            }
            if (firstIndex != -1 && queue.size() < maxQueueSize) {
                firstIndex = currentTimeline.getPreviousWindowIndex(firstIndex, Player.REPEAT_MODE_OFF, shuffleModeEnabled);
                if (firstIndex != -1) {
                    queue.addFirst(new MediaSessionCompat.QueueItem(getMediaDescription(player, firstIndex), firstIndex));
                }
            }
        }
        this.mediaSession.setQueue(new ArrayList<>(queue));
        // The active id is the current window index, the same id given to that queue item.
        this.activeQueueItemId = currentItemId;
    }

    public final long getAvailableActions(Player player) {
        boolean enableSkipTo = false;
        boolean enablePrevious = false;
        boolean enableNext = false;
        Timeline currentTimeline = player.getCurrentTimeline();
        // Nothing is enabled while the timeline is empty or an ad is playing.
        if (!currentTimeline.isEmpty() && !player.isPlayingAd()) {
            int windowIndex = player.getCurrentMediaItemIndex();
            currentTimeline.getWindow(windowIndex, this.window);
            // Skipping to a queue item only makes sense when there is more than one window.
            enableSkipTo = currentTimeline.getWindowCount() > 1;
            // Previous is enabled when the window is not live, or when seeking within the item or
            // to the previous item is allowed.
            enablePrevious = player.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM) || !this.window.isLive() || player.isCommandAvailable(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM);
            // Next is offered for a live, dynamic window even when seeking to a next item is not
            // available.
            enableNext = (this.window.isLive() && this.window.isDynamic) || player.isCommandAvailable(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM);
        }
        long actions = enableSkipTo ? PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM : 0L;
        if (enablePrevious) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        }
        if (enableNext) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        }
        return actions;
    }

    @Override
    public long getSupportedQueueNavigatorActions(Player player) {
        return getAvailableActions(player);
    }

    @Override
    public void onTimelineChanged(Player player) {
        publishQueue(player);
    }

    @Override
    public void onCurrentMediaItemIndexChanged(Player player) {
        // A new item outside the published window rebuilds the queue around it.
        if (this.activeQueueItemId == -1 || player.getCurrentTimeline().getWindowCount() > 10) {
            // With more than 10 windows the published queue is only a slice, so any index change
            // rebuilds it around the new item. With 10 or fewer windows every window is already
            // listed, so only the active id needs updating.
            publishQueue(player);
        } else if (!player.getCurrentTimeline().isEmpty()) {
            this.activeQueueItemId = player.getCurrentMediaItemIndex();
        }
    }

    @Override
    public long getActiveQueueItemId(Player player) {
        return this.activeQueueItemId;
    }

    @Override
    public void onSkipToPrevious(Player player) {
        player.seekToPrevious();
    }

    @Override
    public void onSkipToQueueItem(Player player, long id) {
        Timeline currentTimeline = player.getCurrentTimeline();
        if (currentTimeline.isEmpty() || player.isPlayingAd()) {
            return;
        }
        int windowIndex = (int) id;
        // Queue ids are window indices, so an id outside the current timeline is ignored.
        if (0 <= windowIndex && windowIndex < currentTimeline.getWindowCount()) {
            player.seekToDefaultPosition(windowIndex);
        }
    }

    @Override
    public void onSkipToNext(Player player) {
        player.seekToNext();
    }
}
