/*
 * Fragment-level component for the dashboard and home fragments. Neither injection method sets
 * anything on its fragment. A request for a view-model factory is passed on to the activity
 * component this object was built with, so fragments get their factory from the same place as
 * their activity.
 */
package app.di;

import com.meltavia.radioapp.ui.dashboard.DashboardFragment;
import com.meltavia.radioapp.ui.dashboard.DashboardFragment_GeneratedInjector;
import com.meltavia.radioapp.ui.home.HomeFragment;
import com.meltavia.radioapp.ui.home.HomeFragment_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public final class FragmentComponentImpl implements DashboardFragment_GeneratedInjector, HomeFragment_GeneratedInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, FragmentComponent {
    public final ActivityRetainedCImpl activityComponent;

    public FragmentComponentImpl(ActivityRetainedCImpl activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final void injectDashboardFragment(DashboardFragment fragment) {

    }

    @Override
    public final void injectHomeFragment(HomeFragment fragment) {

    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call goes through the activity component, which builds fresh view-model keys and a
        // fresh builder.
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
