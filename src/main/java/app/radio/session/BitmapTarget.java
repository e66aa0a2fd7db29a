package app.radio.session;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

/**
 * Image-load target that forwards each loaded bitmap to the notification's bitmap callback.
 */
public final class BitmapTarget extends CustomTarget<Bitmap> {
    public final PlayerNotificationManager.BitmapCallback callback;

    public BitmapTarget(PlayerNotificationManager.BitmapCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    // Hands the loaded bitmap to the notification, which updates its large icon.
    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        this.callback.onBitmap(resource);
    }
}
