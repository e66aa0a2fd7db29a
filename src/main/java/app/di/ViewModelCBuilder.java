/*
 * Supplies HiltViewModelFactory with a component builder. The saved state handle and lifecycle
 * setters accept their arguments but keep nothing, and build passes only the singleton and
 * activity components to a new ViewModelCImpl.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds a ViewModelCImpl for each view model that HiltViewModelFactory creates.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final SingletonCImpl singletonComponent;
    public final ActivityComponentImpl activityRetainedComponent;

    /**
     * Both components are held for the builder's life and are shared by every component it builds.
     */
    public ViewModelCBuilder(SingletonCImpl singletonComponent, ActivityComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new ViewModelCImpl(singletonComponent, activityRetainedComponent);
    }
}
