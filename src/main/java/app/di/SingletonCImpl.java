/*
 * Application-wide component at the root of the graph. It owns the application context module and
 * a single RadioBrowser provider. It hands out builders for the activity-retained component
 * (ActivityComponentImpl) and the service component (MediaProviders), and each is passed this
 * object so it can reach the module and the shared providers. It supplies no flags that change the
 * fragment context fix.
 */
package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import android.app.Service;

import java.util.Collections;
import java.util.Set;

public final class SingletonCImpl implements ApplicationComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
    public final ApplicationContextModule applicationModule;
    public final Provider contextProvider;
    /**
     * self lets the anonymous builders below pass this component, since inside them this refers to
     * the builder.
     */
    public final SingletonCImpl self = this;

    public SingletonCImpl(ApplicationContextModule applicationContextModule) {
        this.applicationModule = applicationContextModule;
        // Passing this during construction works because ApplicationContextProvider only stores it
        // and reads applicationModule later in get, and that field is already set above.
        // DoubleCheck keeps one RadioBrowser for the whole component, and both view-model
        // providers share it.
        this.contextProvider = DoubleCheck.provider(new ApplicationContextProvider(this));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set supplies no override for the fragment context fix.
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The saved-state holder is ignored.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Each build returns a new retained component, each with its own retained
                // lifecycle.
                return new ActivityComponentImpl(self);
            }
        };
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                return this;
            }

            @Override
            public ServiceComponent build() {
                // Each build returns a new MediaProviders, so its player and database are single
                // only within that service component.
                return new MediaProviders(self);
            }
        };
    }
}
