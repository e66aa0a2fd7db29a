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
    public final PlayerNotificationManager.BitmapCallback request;

    public BitmapTarget(PlayerNotificationManager.BitmapCallback request) {
        super();
        this.request = request;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    // Hands the loaded bitmap to the notification, which updates its large icon.
    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) obj;
        PlayerNotificationManager.BitmapCallback imageRequest = this.request;
        imageRequest.onBitmap(bitmap);
    }
}
