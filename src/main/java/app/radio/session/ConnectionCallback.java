/*
 * Connects the media browser's connection lifecycle to RadioBrowser. On connect it creates a
 * session controller and stores it on RadioBrowser. Every outcome posts a one-shot Event with a
 * success or error Resource into radiosMutable for observers.
 */
package app.radio.session;

import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import com.meltavia.radioapp.other.Event;
import com.meltavia.radioapp.other.Resource;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
    public final Context context;
    public final RadioBrowser radioBrowser;

    public ConnectionCallback(RadioBrowser radioBrowser, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.radioBrowser = radioBrowser;
        this.context = context;
    }

    /**
     * Builds the controller on the service's session and listens to it.
     */
    @Override
    public void onConnected() {
        // The session token is only available once the browser has connected, so the controller is
        // built here rather than in RadioBrowser's constructor.
        MediaControllerCompat controller = new MediaControllerCompat(context, radioBrowser.mediaBrowser.getSessionToken());
        controller.registerCallback(new SessionCallback(radioBrowser));
        // Until this assignment RadioBrowser.getTransportControls throws, so callers should wait
        // for the success event posted next.
        radioBrowser.mediaController = controller;
        radioBrowser.radiosMutable.postValue(new Event(Resource.Companion.success(Boolean.TRUE)));
    }

    @Override
    public void onConnectionSuspended() {
        radioBrowser.radiosMutable.postValue(new Event(Resource.Companion.error("The connection was suspended", Boolean.FALSE)));
    }

    @Override
    public void onConnectionFailed() {
        radioBrowser.radiosMutable.postValue(new Event(Resource.Companion.error("Couldn't connect to media browser", Boolean.FALSE)));
    }
}
