package app.radio.session;

import S3.p;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.j_2;
import android.support.v4.media.session.n_2;
import android.util.Log;

import androidx.lifecycle.B_2;

import com.meltavia.radioapp.service.MusicService;

/**
 * Connects to MusicService as a media browser and exposes metadata, playback state, radios and
 * errors to observers.
 */
public final class RadioBrowser {
    public final ConnectionCallback connectionCallback;
    public final j_2 mediaBrowser;
    public p mediaController;
    public final B_2 metadataMutable;
    public final B_2 playbackStateMutable;
    public final B_2 radiosMutable;
    public final B_2 radios;
    public final B_2 errorMutable;
    public final B_2 error;
    public final B_2 playbackState;
    public final B_2 metadata;

    public RadioBrowser(Context context) {
        U4.h_2.f("context", context);
        this.radiosMutable = new B_2();
        // Each public holder is the same object as its mutable counterpart.
        this.radios = this.radiosMutable;
        this.errorMutable = new B_2();
        this.error = this.errorMutable;
        this.playbackStateMutable = new B_2();
        this.playbackState = this.playbackStateMutable;
        this.metadataMutable = new B_2();
        this.metadata = this.metadataMutable;
        // The callback has to exist before the browser is built, because the browser takes it.
        this.connectionCallback = new ConnectionCallback(this, context);
        ComponentName componentName = new ComponentName(context, MusicService.class);
        ConnectionCallback connectionCallback = this.connectionCallback;
        j_2 browser = new j_2(context, componentName, connectionCallback);
        Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
        // Connecting starts in the constructor, and the outcome arrives through
        // ConnectionCallback.
        browser.a.b.connect();
        this.mediaBrowser = browser;
    }

    public final n_2 getTransportControls() {
        // This throws if it is called while mediaController is still unset.
        p controller = this.mediaController;
        if (controller != null) {
            return controller.A();
        }
        U4.h_2.i("mediaController");
        throw null;
    }
}
