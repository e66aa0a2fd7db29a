/*
 * Base class for HomeFragment that wires it into Hilt injection. The first attach stores a wrapper
 * around the host context and injects the fragment once through the component, which is built
 * lazily by a lock-guarded manager. getContext and onGetLayoutInflater hand out that wrapped
 * context instead of the plain one. getDefaultViewModelProviderFactory wraps the stock factory so
 * ViewModels registered by key in the activity component come from its builder.
 */
package com.meltavia.radioapp.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentImpl;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import java.util.Map;

import factory.ViewModelComponents;

public abstract class Hilt_HomeFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Read from the host context on first wrapping; when set, getContext keeps returning the
     * stored wrapper even after the fragment's own context is gone.
     */
    private boolean disableGetContextFix;
    /**
     * Fragment.onAttach(Context) also calls onAttach(Activity) when hosted by an activity, so both
     * overloads run on one attach; this flag keeps injection to a single call.
     */
    private boolean injected;
    private final Object componentManagerLock;
    /**
     * Volatile so the unlocked first check in componentManager sees a fully built manager
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper componentContext;

    /**
     * Builds the wrapper only once; later attaches keep the first wrapper, which is why
     * onAttach(Activity) checks that the activity has not changed.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    public void inject() {
        if (!injected) {
            injected = true;
            ((HomeFragment_GeneratedInjector) generatedComponent())
                    .injectHomeFragment(((HomeFragment)this));
        }
    }
    @Override
    public Context getContext() {
        // Detached with the fix enabled: report no context, as the plain fragment would.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = getLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Unwrap the stored context down to its activity and compare it with the new one.
        Context wrapper = componentContext;
        boolean isContextSameAsWrapperBase;
        if (wrapper != null) {
            while (wrapper instanceof ContextWrapper && !(wrapper instanceof Activity)) {
                wrapper = ((ContextWrapper) wrapper).getBaseContext();
            }
            // A wrapper built around activity A compared with a new activity B gives false, and
            // the check below fails with the given message.
            isContextSameAsWrapperBase = wrapper == activity;
        } else {
            isContextSameAsWrapperBase = true;
        }
        Preconditions.checkState(isContextSameAsWrapperBase, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
    public Hilt_HomeFragment() {
        componentManagerLock = new Object();
        injected = false;
    }
    public Hilt_HomeFragment(int contentLayoutId) {
        super(contentLayoutId);
        componentManagerLock = new Object();
        injected = false;
    }
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each building a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    /**
     * Overridable hook; componentManager calls it at most once per fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Keys listed in the activity component's view-model set are built through its component
        // builder; any other class falls back to this stock factory.
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        DefaultViewModelFactories.FragmentEntryPoint entryPoint =
                EntryPoints.get(this, DefaultViewModelFactories.FragmentEntryPoint.class);
        ViewModelComponents components =
                ((FragmentComponentImpl) entryPoint).activityComponent.viewModelComponents();
        // null check on the delegate factory
        factory.getClass();
        ViewModelComponentBuilder builder = components.componentBuilder;
        Map keys = (Map) components.viewModelKeys;
        return new HiltViewModelFactory(keys, factory, builder);
    }
}
