/*
 * Builds a PlayerNotificationManager on the notification channel from Constants and feeds it the
 * title, text, tap intent and artwork of the session's current metadata through a private
 * DescriptionAdapter. A MediaControllerCompat on the session token reads that metadata at each
 * request, so the notification follows whatever the session last published. The adapter also runs
 * newSongCallback each time a title is requested, and the artwork comes later through a Glide
 * load.
 */
package notification;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import app.radio.session.BitmapTarget;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.meltavia.radioapp.R;
import com.meltavia.radioapp.other.Constants;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The playing radio's notification, built from the session's metadata.
 */
public final class MusicNotificationManager {
    public final PlayerNotificationManager notificationManager;

    public MusicNotificationManager(Context context, MediaSessionCompat.Token sessionToken,
                                    PlayerNotificationManager.NotificationListener notificationListener,
                                    Function0<Unit> newSongCallback) {
        // The controller is created once here and shared with the adapter for all later reads.
        MediaControllerCompat mediaController = new MediaControllerCompat(context, sessionToken);
        notificationManager = new PlayerNotificationManager.Builder(context, Constants.NOTIFICATION_ID, Constants.NOTIFICATION_CHANNEL_ID)
                .setChannelNameResourceId(R.string.notification_channel_name)
                .setChannelDescriptionResourceId(R.string.notification_channel_description)
                .setMediaDescriptionAdapter(new DescriptionAdapter(context, mediaController, newSongCallback))
                .setNotificationListener(notificationListener)
                .build();
        // Giving the manager the token ties the notification's media controls to this session.
        notificationManager.setMediaSessionToken(sessionToken);
    }

    private static final class DescriptionAdapter implements PlayerNotificationManager.MediaDescriptionAdapter {
        private final Context context;
        private final MediaControllerCompat mediaController;
        private final Function0<Unit> newSongCallback;

        DescriptionAdapter(Context context, MediaControllerCompat mediaController, Function0<Unit> newSongCallback) {
            this.context = context;
            this.mediaController = mediaController;
            this.newSongCallback = newSongCallback;
        }

        private MediaDescriptionCompat description() {
            MediaMetadataCompat metadata = mediaController.getMetadata();
            // Before the session has metadata this returns null, and each caller then falls back
            // to empty text or no icon.
            return metadata == null ? null : metadata.getDescription();
        }

        @Override
        public CharSequence getCurrentContentTitle(Player player) {
            // The callback runs before the metadata check, so it fires on every title request,
            // even while no metadata is set.
            newSongCallback.invoke();
            MediaDescriptionCompat description = description();
            return description == null ? "" : description.getTitle();
        }

        @Override
        public PendingIntent createCurrentContentIntent(Player player) {
            return mediaController.getSessionActivity();
        }

        @Override
        public CharSequence getCurrentContentText(Player player) {
            MediaDescriptionCompat description = description();
            return description == null ? "" : description.getSubtitle();
        }

        @Override
        public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
            MediaDescriptionCompat description = description();
            if (description != null && description.getIconUri() != null) {
                Glide.with(context).asBitmap().load(description.getIconUri()).into(new BitmapTarget(callback));
            }
            // Returning null shows no large icon for now. The image, if there is one, comes
            // through the Glide load into BitmapTarget, which holds callback.
            return null;
        }
    }
}
