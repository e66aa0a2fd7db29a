/*
 * Client-side handle on the playback service. The constructor connects a media browser to
 * MusicService. ConnectionCallback then supplies the controller and posts connection status into
 * radiosMutable, and SessionCallback posts metadata, playback state and errors into the matching
 * LiveData. Each read-only field points at the same object as its mutable partner.
 */
package app.radio.session;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.lifecycle.MutableLiveData;

import com.meltavia.radioapp.service.MusicService;

import kotlin.jvm.internal.Intrinsics;

public final class RadioBrowser {
    public final ConnectionCallback connectionCallback;
    public final MediaBrowserCompat mediaBrowser;
    /**
     * Null until ConnectionCallback.onConnected assigns it.
     */
    public MediaControllerCompat mediaController;
    public final MutableLiveData metadataMutable;
    public final MutableLiveData playbackStateMutable;
    public final MutableLiveData radiosMutable;
    public final MutableLiveData radios;
    public final MutableLiveData errorMutable;
    public final MutableLiveData error;
    public final MutableLiveData playbackState;
    public final MutableLiveData metadata;

    public RadioBrowser(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.radiosMutable = new MutableLiveData();
        this.radios = this.radiosMutable;
        this.errorMutable = new MutableLiveData();
        this.error = this.errorMutable;
        this.playbackStateMutable = new MutableLiveData();
        this.playbackState = this.playbackStateMutable;
        this.metadataMutable = new MutableLiveData();
        this.metadata = this.metadataMutable;
        // The callback is created before the browser because MediaBrowserCompat takes it at
        // construction. It reads mediaBrowser only after connecting, by which time this
        // constructor has set the field.
        this.connectionCallback = new ConnectionCallback(this, context);
        ComponentName componentName = new ComponentName(context, MusicService.class);
        ConnectionCallback connectionCallback = this.connectionCallback;
        MediaBrowserCompat browser = new MediaBrowserCompat(context, componentName, connectionCallback, null);
        browser.connect();
        this.mediaBrowser = browser;
    }

    public final MediaControllerCompat.TransportControls getTransportControls() {
        MediaControllerCompat controller = this.mediaController;
        if (controller != null) {
            return controller.getTransportControls();
        }
        // Calling this before the connection succeeds throws an uninitialized-property exception.
        Intrinsics.throwUninitializedPropertyAccessException("mediaController");
        throw null;
    }
}
