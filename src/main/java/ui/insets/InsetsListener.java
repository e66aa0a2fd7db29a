package ui.insets;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * Callback that receives the view, its insets and a RelativePadding, and returns the insets left.
 */
public interface InsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, RelativePadding relativePadding);
}
