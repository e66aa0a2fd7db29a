/*
 * Relays controller callbacks into RadioBrowser's LiveData. Metadata and playback state are posted
 * as they arrive. Session destruction posts the same error event as a suspended connection. A
 * "NETWORK_ERROR" session event posts a user-facing error Event into errorMutable. postValue lets
 * these callbacks arrive off the main thread.
 */
package app.radio.session;

import android.support.v4.media.MediaMetadataCompat;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.meltavia.radioapp.other.Event;
import com.meltavia.radioapp.other.Resource;

import kotlin.jvm.internal.Intrinsics;

public final class SessionCallback extends MediaControllerCompat.Callback {
    public final RadioBrowser radioBrowser;

    public SessionCallback(RadioBrowser radioBrowser) {
        this.radioBrowser = radioBrowser;
    }

    @Override
    public final void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
        this.radioBrowser.metadataMutable.postValue(mediaMetadataCompat);
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
        this.radioBrowser.playbackStateMutable.postValue(playbackStateCompat);
    }

    @Override
    public final void onSessionDestroyed() {
        this.radioBrowser.radiosMutable.postValue(new Event(Resource.Companion.error("The connection was suspended", Boolean.FALSE)));
    }

    @Override
    public final void onSessionEvent(String str, Bundle extras) {
        // Any other custom event name is ignored.
        if (Intrinsics.areEqual(str, "NETWORK_ERROR")) {
            this.radioBrowser.errorMutable.postValue(new Event(Resource.Companion.error("Couldn't connect to the server. Please check your internet connection", null)));
        }
    }
}
