package app.di;

import com.meltavia.radioapp.ui.dashboard.DashboardFragment;
import com.meltavia.radioapp.ui.dashboard.DashboardFragment_GeneratedInjector;
import com.meltavia.radioapp.ui.home.HomeFragment;
import com.meltavia.radioapp.ui.home.HomeFragment_GeneratedInjector;

/**
 * Serves as the injector for both fragment types.
 */
public final class FragmentComponentImpl implements DashboardFragment_GeneratedInjector, HomeFragment_GeneratedInjector, s4.b_2, v4.a_2 {
    public final ActivityRetainedCImpl viewModelComponent;

    public FragmentComponentImpl(ActivityRetainedCImpl viewModelComponent) {
        this.viewModelComponent = viewModelComponent;
    }

    /**
     * Injects nothing, so the fragment gets no fields from here.
     */
    @Override
    public final void injectDashboardFragment(DashboardFragment fragment) {

    }

    /**
     * Injects nothing, so the fragment gets no fields from here.
     */
    @Override
    public final void injectHomeFragment(HomeFragment fragment) {

    }
}
