package com.meltavia.radioapp.ui.dashboard;

import U4.d_2;
import U4.h_2;
import U4.p;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.y_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.X_2;

import c.k_2;

import com.meltavia.radioapp.MainActivity;

import databinding.FragmentDashboardBinding;

import e4.u_2;

import f0.b_2;

public final class DashboardFragment extends Hilt_DashboardFragment {

    private FragmentDashboardBinding binding;
    private DashboardViewModel dashboardViewModel;

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private FragmentDashboardBinding getBinding() {
        FragmentDashboardBinding current = binding;
        h_2.c(current);
        return current;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The ViewModel lives in the activity's store, so fragments of the same activity share one
        // instance.
        k_2 activity = requireActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        // The host activity must be a MainActivity, or this cast throws ClassCastException.
        X_2 factory = ((MainActivity) activity).p();
        b_2 defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
        y_2 viewModelProvider = new y_2(viewModelStore, factory, defaultViewModelCreationExtras);
        d_2 modelClass = p.a(DashboardViewModel.class);
        String canonicalName = u_2.h(modelClass);
        // Local and anonymous classes have no canonical name, so they cannot be keyed.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Uses the same key as ViewModelProvider.get(Class), so both lookups return the same
        // instance.
        dashboardViewModel = (DashboardViewModel) viewModelProvider.e0(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));

        // bind the dashboard layout by hand; missingId names the first view not found
        View view = inflater.inflate(2131558464, container, false);
        // missingId moves ahead of each lookup, so the exception names the first view that is
        // absent. The lookups run in the order the binding constructor takes them.
        int missingId = 2131361907;
        CardView advertiseCard = (CardView) A0.b_2.i(view, 2131361907);
        if (advertiseCard != null) {
            missingId = 2131361908;
            CardView facebookCard = (CardView) A0.b_2.i(view, 2131361908);
            if (facebookCard != null) {
                missingId = 2131361909;
                CardView shareCard = (CardView) A0.b_2.i(view, 2131361909);
                if (shareCard != null) {
                    missingId = 2131362137;
                    CardView instagramCard = (CardView) A0.b_2.i(view, 2131362137);
                    if (instagramCard != null) {
                        missingId = 2131362518;
                        CardView youtubeCard = (CardView) A0.b_2.i(view, 2131362518);
                        if (youtubeCard != null) {
                            // The binding is created only after all five cards are found. If any
                            // is missing, binding stays null.
                            binding = new FragmentDashboardBinding((ConstraintLayout) view, advertiseCard,
                                    facebookCard, shareCard, instagramCard, youtubeCard);
                            ConstraintLayout root = getBinding().rootView;

                            final View btnAdvertise = getBinding().btnAdvertise;
                            final View btnFollowFacebook = getBinding().btnFollowFacebook;
                            final View btnShare = getBinding().btnShare;
                            final View instagram = getBinding().instagram;
                            final View youtube = getBinding().youtube;


                            btnAdvertise.setOnClickListener(v -> {
                                startActivity(new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://samplestation.example/")
                                ));
                            });

                            btnFollowFacebook.setOnClickListener(v -> {
                                startActivity(new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://www.facebook.com/samplestation")
                                ));
                            });
                            instagram.setOnClickListener(v -> {
                                startActivity(new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://www.instagram.com/samplestation/")
                                ));
                            });

                            youtube.setOnClickListener(v -> {
                                startActivity(new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://www.youtube.com/@samplestation")
                                ));
                            });

                            // The chooser lets the user pick a target every time. The text is sent
                            // as plain text.
                            btnShare.setOnClickListener(v -> {
                                Intent sharingIntent = new Intent();
                                sharingIntent.setAction(Intent.ACTION_SEND);
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Check out this radioapp: https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                                sharingIntent.setType("text/plain");
                                startActivity(Intent.createChooser(sharingIntent, "Share with your friends"));
                            });

                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference stops the fragment holding destroyed views. getBinding fails
        // after this.
        binding = null;
    }
}
