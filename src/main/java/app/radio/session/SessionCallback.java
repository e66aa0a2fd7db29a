package app.radio.session;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.g_2;

import com.meltavia.radioapp.other.Event;
import com.meltavia.radioapp.other.Resource;

/**
 * Republishes controller metadata, playback state and connection problems through RadioBrowser's
 * holders.
 */
public final class SessionCallback extends g_2 {
    public final RadioBrowser radioBrowser;

    public SessionCallback(RadioBrowser radioBrowser) {
        this.radioBrowser = radioBrowser;
    }

    @Override
    public final void a(MediaMetadataCompat mediaMetadataCompat) {
        this.radioBrowser.metadataMutable.f(mediaMetadataCompat);
    }

    @Override
    public final void b(PlaybackStateCompat playbackStateCompat) {
        this.radioBrowser.playbackStateMutable.f(playbackStateCompat);
    }

    @Override
    public final void c() {
        // A suspension is reported on the radios holder, not the error holder.
        this.radioBrowser.connectionCallback.radioBrowser.radiosMutable.f(new Event(Resource.Companion.error("The connection was suspended", Boolean.FALSE)));
    }

    @Override
    public final void d(String str) {
        // Only the NETWORK_ERROR session event is surfaced, and all other events are ignored.
        if (U4.h_2.a(str, "NETWORK_ERROR")) {
            this.radioBrowser.errorMutable.f(new Event(Resource.Companion.error("Couldn't connect to the server. Please check your internet connection", null)));
        }
    }
}
