package ui.insets;

import O.H_2;
import O.W_2;

import android.view.View;

import java.util.WeakHashMap;

public final class AttachInsetsListener implements View.OnAttachStateChangeListener {
    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        // Removing itself first means only the first attach triggers H_2.c.
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap viewMap = W_2.a;
        H_2.c(view);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
    }
}
