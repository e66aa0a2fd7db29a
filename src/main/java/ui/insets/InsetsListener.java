package ui.insets;

import O.D0_2;

import android.view.View;

/**
 * Callback that receives the view, its insets and a RelativePadding, and returns a D0_2.
 */
public interface InsetsListener {
    D0_2 onApplyWindowInsets(View view, D0_2 insets, RelativePadding relativePadding);
}
