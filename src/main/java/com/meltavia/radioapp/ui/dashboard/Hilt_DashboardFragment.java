/*
 * Base fragment that connects DashboardFragment to dependency injection. On attach it wraps the
 * fragment's context in a component-aware wrapper, then injects once through a lazily created
 * fragment component. getContext, the layout inflater and the default view-model factory all go
 * through that component, so view models can be built by the Hilt factory. Attaching again to a
 * different activity is rejected.
 */
package com.meltavia.radioapp.ui.dashboard;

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

public abstract class Hilt_DashboardFragment extends Fragment
    implements GeneratedComponentManager {

  private ContextWrapper componentContext;

  /**
   * Read when the wrapper is created; while it is false, getContext returns null for a detached
   * fragment instead of the stored wrapper.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_DashboardFragment() {}

  public Hilt_DashboardFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The framework's onAttach(Context) also calls onAttach(Activity) when the host is an
    // activity, so both paths run; initializeComponentContext and inject both ignore repeated
    // calls.
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Walk the wrapper chain of an existing component context down to its Activity.
    Context context = componentContext;
    boolean sameActivity;
    // With no wrapper yet this is a first attach, so the check passes.
    if (context != null) {
      while (context instanceof ContextWrapper && !(context instanceof Activity)) {
        context = ((ContextWrapper) context).getBaseContext();
      }
      // Compared by identity: the unwrapped base context must be the exact activity object passed
      // in.
      sameActivity = context == activity;
    } else {
      sameActivity = true;
    }

    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt"
        + " Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Built once and reused on later attaches, which is why onAttach(Activity) requires the same
    // activity as before.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field makes the unlocked read safe, and the locked
    // re-check stops two threads from both creating a manager.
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
   * Overridable hook that componentManager calls only once to create the manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The injected flag makes the repeated onAttach calls perform injection only once.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((DashboardFragment_GeneratedInjector) generatedComponent()).injectDashboardFragment((DashboardFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = getLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get the wrapped context, through which they can reach the
    // fragment's component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }


  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
    // Goes from the fragment's component to its activity component to get the view-model component
    // builder and the set of view-model keys Hilt knows.
    ViewModelComponents factoryFactory = ((FragmentComponentImpl) EntryPoints.get(this, DefaultViewModelFactories.FragmentEntryPoint.class)).activityComponent.viewModelComponents();
    // fails fast on a missing delegate factory
    defaultViewModelProviderFactory.getClass();
    ViewModelComponentBuilder viewModelComponentBuilder = factoryFactory.componentBuilder;
    Map viewModelKeys = (Map) factoryFactory.viewModelKeys;
    // The Hilt factory uses the component builder for classes listed in viewModelKeys and falls
    // back to the default factory for all others.
    return new HiltViewModelFactory(viewModelKeys, defaultViewModelProviderFactory, viewModelComponentBuilder);
  }
}
