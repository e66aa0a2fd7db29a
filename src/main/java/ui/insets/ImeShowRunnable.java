package ui.insets;

import O.H0_2;
import O.Q_2;
import O.W_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.util.WeakHashMap;

import k2.B_2;

import l2.v_2;

import r1.A_2;
import r1.s_2;

/**
 * Two behaviours chosen by kind. Kind 0 acts on a View from the first constructor. Kind 1 acts on
 * a v_2 from the second constructor.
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
                        WeakHashMap viewMap = W_2.a;
                        H0_2 controller;
                        if (Build.VERSION.SDK_INT < 30) {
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
                                        controller = new H0_2(window, view);
                                        break;
                                    }
                                }
                                // Reached when the chain ends without an Activity, or when the
                                // Activity has no window.
                                controller = null;
                                break;
                            }
                        } else {
                            controller = Q_2.c(view);
                        }
                        if (controller != null) {
                            controller.a.H();
                            return;
                        }
                    }
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT. This line runs whenever no
                    // controller was obtained.
                    E.b_2.b(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                    return;
                }
            default:
                {
                    v_2 session = (v_2) target;
                    int sdkInt = B_2.a;
                    A_2 player = session.b.h;
                    // Only a real change updates c0 and emits event 23, so running twice with the
                    // same value does nothing.
                    if (player.c0 != show) {
                        player.c0 = show;
                        player.s.e(23, new s_2(1, show));
                    }
                    return;
                }
        }
    }

    /**
     * Kind 1 pushes show onto the player reached through target.b.h.
     */
    public ImeShowRunnable(v_2 target, boolean show) {
        this.kind = 1;
        this.target = target;
        this.show = show;
    }
}
