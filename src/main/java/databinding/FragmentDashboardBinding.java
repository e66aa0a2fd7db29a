/*
 * Exposes the dashboard's root layout and five card views as final fields that the constructor
 * sets once. getRoot hands back rootView as the top of the layout, and the cards are reached
 * through their own fields.
 */
package databinding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The five cards of fragment_dashboard that DashboardFragment binds.
 */
public final class FragmentDashboardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CardView btnAdvertise;
    public final CardView btnFollowFacebook;
    public final CardView btnShare;
    public final CardView instagram;
    public final CardView youtube;

    /**
     * Arguments must come in field order. All five cards share the type CardView, so swapping two
     * of them would bind each field to the other card.
     */
    public FragmentDashboardBinding(ConstraintLayout rootView, CardView btnAdvertise, CardView btnFollowFacebook,
                                    CardView btnShare, CardView instagram, CardView youtube) {
        this.rootView = rootView;
        this.btnAdvertise = btnAdvertise;
        this.btnFollowFacebook = btnFollowFacebook;
        this.btnShare = btnShare;
        this.instagram = instagram;
        this.youtube = youtube;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
