package app.radio.session;

import android.content.Context;

/**
 * Media browser connection callback that keeps a reference back to the RadioBrowser that built it.
 */
public final class ConnectionCallback extends L0.b_2 {
    public final Context context;
    public final RadioBrowser radioBrowser;

    public ConnectionCallback(RadioBrowser radioBrowser, Context context) {
        U4.h_2.f("context", context);
        this.radioBrowser = radioBrowser;
        h_3 = new android.support.v4.media.c_2(this);
        this.context = context;
    }
}
