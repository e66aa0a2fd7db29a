/*
 * View-model component that maps view-model class names to providers for Hilt's factory,
 * HomeViewModel to id 0 and MainViewModel to id 1. Both providers take their RadioBrowser from the
 * singleton component, and no assisted view models are registered.
 */
package app.di;

import com.meltavia.radioapp.ui.home.HomeViewModel;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;

public final class ViewModelCImpl extends ViewModelComponentBase {
    public final ViewModelSwitchProvider homeViewModelProvider;
    public final ViewModelSwitchProvider mainViewModelProvider;

    /**
     * These providers are not wrapped with DoubleCheck.provider, unlike the singleton and media providers.
     */
    public ViewModelCImpl(SingletonCImpl singletonComponent, ActivityComponentImpl activityRetainedComponent) {
        this.homeViewModelProvider = new ViewModelSwitchProvider(singletonComponent, 0);
        this.mainViewModelProvider = new ViewModelSwitchProvider(singletonComponent, 1);
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // A new map is built on each call, and lookups by Class are resolved through the class
        // names.
        return LazyClassKeyMap.of(MapBuilder.<String, Provider<ViewModel>>newMapBuilder(2)
                .put(HomeViewModel.class.getName(), (Provider) homeViewModelProvider)
                .put(MainViewModel.class.getName(), (Provider) mainViewModelProvider).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // No view model here takes assisted arguments, so this map is empty.
        return Collections.emptyMap();
    }
}
