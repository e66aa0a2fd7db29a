package app.radio.session;

import C4.n_2;

import android.graphics.Bitmap;

/**
 * Image-load target that forwards each loaded bitmap to a handler, tagged with the request's i_2
 * value.
 */
public final class BitmapTarget extends X0.a_2 {
    public final n_2 request;

    public BitmapTarget(n_2 request) {
        super();
        this.request = request;
    }

    @Override
    public final void d() {
    }

    // Hands the loaded bitmap to the notification handler (message 1).
    @Override
    public final void e(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        n_2 imageRequest = this.request;
        ((i2.e_2) imageRequest.j).f.obtainMessage(1, imageRequest.i_2, -1, bitmap).sendToTarget();
    }
}
