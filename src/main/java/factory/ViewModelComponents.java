package factory;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Map;

/**
 * What the activity component hands to each HiltViewModelFactory: the keys of the view models it
 * builds, and the builder of the component that builds them.
 */
public final class ViewModelComponents {
    public final Map<Class<?>, Boolean> viewModelKeys;
    public final ViewModelComponentBuilder componentBuilder;

    public ViewModelComponents(Map<Class<?>, Boolean> viewModelKeys, ViewModelComponentBuilder componentBuilder) {
        this.viewModelKeys = viewModelKeys;
        this.componentBuilder = componentBuilder;
    }
}
