/*
 * Ties MusicService's foreground state to the player notification. Each posted ongoing
 * notification starts the service and puts it in the foreground with that notification, and a
 * cancelled one ends both.
 */
package listener;

import android.app.Notification;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.meltavia.radioapp.service.MusicService;

/**
 * Keeps MusicService in the foreground while its notification is ongoing, and stops it when the
 * notification is dismissed.
 */
public final class MusicPlayerNotificationListener implements PlayerNotificationManager.NotificationListener {
    public final MusicService service;

    public MusicPlayerNotificationListener(MusicService service) {
        this.service = service;
    }

    @Override
    public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
        if (ongoing) {
            // startForegroundService obliges the service to call startForeground soon afterwards,
            // which the next line does.
            ContextCompat.startForegroundService(service, new Intent(service.getApplicationContext(), MusicService.class));
            service.startForeground(notificationId, notification);
        }
    }

    @Override
    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
        // Passing true removes the notification along with the foreground state before the service
        // stops itself.
        service.stopForeground(true);
        service.stopSelf();
    }
}
