package ui.insets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

/**
 * Two behaviours chosen by kind. Kind 0 acts on a View from the first constructor. Kind 1 acts on
 * an audio event dispatcher from the second constructor.
 */
public final class ImeShowRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean show;

    /**
     * This constructor always sets show to false, so kind 0 goes straight to showSoftInput in
     * run().
     */
    public ImeShowRunnable(View target) {
        this.kind = 0;
        this.target = target;
        this.show = false;
    }

    @Override
    public final void run() {
        boolean show = this.show;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                {
                    View view = (View) target;
                    if (show) {
                        WindowInsetsControllerCompat controller;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            // Walk the context wrappers up to the hosting activity's window
                            Context context = view.getContext();
                            while (true) {
                                if (context instanceof ContextWrapper) {
                                    if (!(context instanceof Activity)) {
                                        context = ((ContextWrapper) context).getBaseContext();
                                        continue;
                                    }
                                    Window window = ((Activity) context).getWindow();
                                    if (window != null) {
                                        controller = new WindowInsetsControllerCompat(window, view);
                                        break;
                                    }
                                }
                                // Reached when the chain ends without an Activity, or when the
                                // Activity has no window.
                                controller = null;
                                break;
                            }
                        } else {
                            controller = ViewCompat.getWindowInsetsController(view);
                        }
                        if (controller != null) {
                            controller.show(WindowInsetsCompat.Type.ime());
                            return;
                        }
                    }
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT. This line runs whenever no
                    // controller was obtained.
                    ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                    return;
                }
            default:
                {
                    AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) target;
                    // The player's audio listener stores the flag and tells its listeners only when
                    // it changes, so running twice with the same value does nothing.
                    dispatcher.skipSilenceEnabledChanged(show);
                    return;
                }
        }
    }

    /**
     * Kind 1 hands show to the player's audio listener through target.
     */
    public ImeShowRunnable(AudioRendererEventListener.EventDispatcher target, boolean show) {
        this.kind = 1;
        this.target = target;
        this.show = show;
    }
}
