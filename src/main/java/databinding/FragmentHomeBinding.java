/*
 * Exposes the home screen's root layout, play button, seek bar and three text views as final
 * fields, so the fragment reaches each view without a lookup. getRoot returns root.
 */
package databinding;

import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * The views of fragment_home that HomeFragment binds.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView playButton;
    public final SeekBar seekBar;
    public final MaterialTextView currentTimeText;
    public final MaterialTextView durationText;
    public final MaterialTextView titleText;

    /**
     * The three text views share one type, so only the argument order puts the current time,
     * duration and title views in their right fields.
     */
    public FragmentHomeBinding(ConstraintLayout root, ImageView playButton, SeekBar seekBar,
                               MaterialTextView currentTimeText, MaterialTextView durationText, MaterialTextView titleText) {
        this.root = root;
        this.playButton = playButton;
        this.seekBar = seekBar;
        this.currentTimeText = currentTimeText;
        this.durationText = durationText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
