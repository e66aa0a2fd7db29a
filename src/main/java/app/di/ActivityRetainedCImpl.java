/*
 * Activity-level component. It builds the view-model key set and builder that Hilt's default
 * view-model factory needs, and creates fragment components that delegate back to it. It keeps the
 * singleton and activity-retained components so that any view-model builder it makes draws on
 * them. The keys and the factory are rebuilt on each request rather than cached.
 */
package app.di;

import androidx.fragment.app.Fragment;

import com.meltavia.radioapp.ui.home.HomeViewModel_HiltModules;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import factory.ViewModelComponents;

import java.util.Map;

public final class ActivityRetainedCImpl extends ComponentBase {
    public final ActivityComponentImpl activityRetainedComponent;
    public final ActivityRetainedCImpl self = this;
    public final SingletonCImpl singletonComponent;

    public ActivityRetainedCImpl(SingletonCImpl singletonComponent, ActivityComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Builds a new ViewModelComponents on every call and passes both components into the ViewModelCBuilder.
     */
    public final ViewModelComponents viewModelComponents() {
        // The map holds 2 entries, keyed by the view models' class names.
        Map<String, Boolean> viewModelKeys = MapBuilder.<String, Boolean>newMapBuilder(2).put("com.meltavia.radioapp.ui.home.HomeViewModel", HomeViewModel_HiltModules.KeyModule.provide()).put(MainViewModel.class.getName(), Boolean.TRUE).build();
        // LazyClassKeyMap presents the string-keyed map as a map keyed by Class, matched by class
        // name, so the classes need not be loaded to build it.
        Map<Class<?>, Boolean> keySet = LazyClassKeyMap.of(viewModelKeys);
        return new ViewModelComponents(keySet, new ViewModelCBuilder(this.singletonComponent, this.activityRetainedComponent));
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        ViewModelComponents components = viewModelComponents();
        // The key set and the builder come from one ViewModelComponents, so both were made
        // together in this call.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(components.viewModelKeys, components.componentBuilder);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Each fragment component gets this activity component, so its factory request can
                // be answered by getHiltInternalFactoryFactory here.
                return new FragmentComponentImpl(self);
            }
        };
    }
}
