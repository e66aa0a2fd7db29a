/*
 * Dashboard screen whose cards open web pages or a share sheet. onCreateView first gets the view
 * model from the activity's store, so the instance is scoped to the activity rather than to this
 * fragment. It then inflates the layout and looks up the five cards one after another. Only if all
 * five exist does it build the binding and attach click handlers: ACTION_VIEW intents with fixed
 * web addresses, and an ACTION_SEND chooser for the share card. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.meltavia.radioapp.ui.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;

import com.meltavia.radioapp.MainActivity;
import com.meltavia.radioapp.R;

import databinding.FragmentDashboardBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class DashboardFragment extends Hilt_DashboardFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not keep the view
     * hierarchy once it is gone.
     */
    private FragmentDashboardBinding binding;
    private DashboardViewModel dashboardViewModel;

    /**
     * Throws through checkNotNull if called before the binding is built or after onDestroyView has
     * cleared it.
     */
    private FragmentDashboardBinding getBinding() {
        FragmentDashboardBinding current = binding;
        Intrinsics.checkNotNull(current);
        return current;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        FragmentActivity activity = requireActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        // Casts the host to MainActivity, so hosting this fragment in any other activity fails
        // here with ClassCastException.
        ViewModelProvider.Factory factory = ((MainActivity) activity).getDefaultViewModelProviderFactory();
        CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(DashboardViewModel.class);
        String canonicalName = modelClass.getQualifiedName();
        // Only local and anonymous classes lack a qualified name, so DashboardViewModel never
        // triggers this.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default key prefix plus the qualified class name, the same key that
        // ViewModelProvider.get(Class) uses, so lookups by class on the activity's store return
        // this same instance.
        dashboardViewModel = viewModelProvider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), DashboardViewModel.class);

        // bind the dashboard layout by hand; missingId names the first view not found
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // For example, if btnAdvertise and btnFollowFacebook are found but btnShare is not,
        // missingId stops at R.id.btnShare and the exception below reports that view.
        int missingId = R.id.btnAdvertise;
        CardView advertiseCard = ViewBindings.findChildViewById(view, R.id.btnAdvertise);
        if (advertiseCard != null) {
            missingId = R.id.btnFollowFacebook;
            CardView facebookCard = ViewBindings.findChildViewById(view, R.id.btnFollowFacebook);
            if (facebookCard != null) {
                missingId = R.id.btnShare;
                CardView shareCard = ViewBindings.findChildViewById(view, R.id.btnShare);
                if (shareCard != null) {
                    missingId = R.id.instagram;
                    CardView instagramCard = ViewBindings.findChildViewById(view, R.id.instagram);
                    if (instagramCard != null) {
                        missingId = R.id.youtube;
                        CardView youtubeCard = ViewBindings.findChildViewById(view, R.id.youtube);
                        if (youtubeCard != null) {
                            // The root is cast to ConstraintLayout, so the layout's top-level
                            // element must be one.
                            binding = new FragmentDashboardBinding((ConstraintLayout) view, advertiseCard,
                                    facebookCard, shareCard, instagramCard, youtubeCard);
                            ConstraintLayout root = getBinding().rootView;

                            final View btnAdvertise = getBinding().btnAdvertise;
                            final View btnFollowFacebook = getBinding().btnFollowFacebook;
                            final View btnShare = getBinding().btnShare;
                            final View instagram = getBinding().instagram;
                            final View youtube = getBinding().youtube;


                            // Each of the four link cards opens its fixed address with
                            // ACTION_VIEW; startActivity throws ActivityNotFoundException if no
                            // installed app can handle it.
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

                            btnShare.setOnClickListener(v -> {
                                Intent sharingIntent = new Intent();
                                sharingIntent.setAction(Intent.ACTION_SEND);
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Check out this radioapp: https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                                sharingIntent.setType("text/plain");
                                // createChooser makes the system show the app picker for the
                                // plain-text share every time, even if a default app was chosen
                                // before.
                                startActivity(Intent.createChooser(sharingIntent, "Share with your friends"));
                            });

                            // Returned unattached, because inflate was called with attachToRoot
                            // false, so the fragment manager adds it to the container.
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the missing id into its full
        // resource name for the error message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
