/*
 * One-argument callback bound to a MainActivity, with index choosing what it does. Index 0 passes
 * non-null media metadata to toLiveRadio, and index 1 takes a playback state. Index 2 and any
 * other index unwrap an event and show a long Snackbar on the activity's root view when its
 * resource has ERROR status. Each call returns Unit.
 */
package app.di;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.material.snackbar.Snackbar;
import com.meltavia.radioapp.MainActivity;
import com.meltavia.radioapp.other.Event;
import com.meltavia.radioapp.other.MediaMetadataExtensionsKt;
import com.meltavia.radioapp.other.Resource;
import com.meltavia.radioapp.other.Status;

import databinding.ActivityMainBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainActivityObserver extends Lambda implements Function1 {
    public final int index;
    public final MainActivity activity;

    public MainActivityObserver(MainActivity mainActivity, int index) {
        // super(1) declares an arity of one for the Kotlin lambda base.
        super(1);
        this.index = index;
        this.activity = mainActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.index) {
            case 0:
                MediaMetadataCompat mediaMetadataCompat = (MediaMetadataCompat) obj;
                if (mediaMetadataCompat != null) {
                    MediaMetadataExtensionsKt.toLiveRadio(mediaMetadataCompat);
                }
                break;
            case 1:
                PlaybackStateCompat playbackStateCompat = (PlaybackStateCompat) obj;
                break;
            case 2:
                Event event = (Event) obj;
                if (event != null) {
                    // A null event or null content ends the call without any change to the UI.
                    Resource resource = (Resource) event.getContentIfNotHandled();
                    if (resource != null) {
                        Status status = resource.getStatus();
                        // Only ERROR shows anything, while SUCCESS, LOADING and any other status
                        // fall to the default and do nothing.
                        switch (status) {
                            case ERROR:
                                ActivityMainBinding binding = mainActivity.binding;
                                // Reading binding before MainActivity assigns it throws
                                // UninitializedPropertyAccessException, so the code never goes on
                                // with a null binding, and the throw null below is never reached.
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                String message = resource.getMessage();
                                // A resource without a message still produces a Snackbar, using
                                // the generic text.
                                if (message == null) {
                                    message = "An unknown error occurred";
                                }
                                // The Snackbar is anchored on the binding's root view and stays
                                // for LENGTH_LONG.
                                Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show();
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            // Any index other than 0, 1 and 2 repeats the index 2 error handling step for step, so
            // index 3 behaves exactly like index 2.
            default:
                Event event2 = (Event) obj;
                if (event2 != null) {
                    Resource resource2 = (Resource) event2.getContentIfNotHandled();
                    if (resource2 != null) {
                        Status status2 = resource2.getStatus();
                        switch (status2) {
                            case ERROR:
                                ActivityMainBinding binding2 = mainActivity.binding;
                                if (binding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                String message2 = resource2.getMessage();
                                if (message2 == null) {
                                    message2 = "An unknown error occurred";
                                }
                                Snackbar.make(binding2.root, message2, Snackbar.LENGTH_LONG).show();
                                break;
                            default:
                                break;
                        }
                    }
                }
        }
        // Every branch ends here with Unit, because Function1 must return a value.
        return unit;
    }
}
