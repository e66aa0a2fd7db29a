package com.meltavia.radioapp.ui.dashboard;

import S3.p;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.X_2;

import app.di.FragmentComponentImpl;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.cast.o_2;

import java.util.Map;

import r1.j0_2;

import s4.e_2;

import t4.h_2;
import t4.k_2;

import v4.b_2;

/**
 * Supplies this fragment's component and injects it on attach. Both onAttach overloads share the
 * same context and injection guards.
 */
public abstract class Hilt_DashboardFragment extends Fragment
    implements b_2 {

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile h_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_DashboardFragment() {}

  public Hilt_DashboardFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // Before attach, returns null unless disableGetContextFix is set. Otherwise returns the
    // wrapped component context.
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
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Walk the wrapper chain of an existing component context down to its Activity.
    Context context = componentContext;
    // A component context that already exists must unwrap to this same activity. A fragment
    // reattached to a different activity fails the check.
    boolean sameActivity;
    if (context != null) {
      while (context instanceof ContextWrapper && !(context instanceof Activity)) {
        context = ((ContextWrapper) context).getBaseContext();
      }
      sameActivity = context == activity;
    } else {
      sameActivity = true;
    }

    d_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt"
        + " Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Created once. Later attaches reuse the first context and flag.
    if (componentContext == null) {
      componentContext = new k_2(super.getContext(), this);
      disableGetContextFix = o_2.o(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final h_2 componentManager() {
    // Double-checked locking. The volatile field lets threads that skip the lock see a fully built
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public h_2 createComponentManager() {
    return new h_2(this);
  }

  public void inject() {
    // The flag makes injection run once, even when both onAttach overloads fire.
    if (!injected) {
      injected = true;
      ((DashboardFragment_GeneratedInjector) generatedComponent()).injectDashboardFragment((DashboardFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = getLayoutInflater(savedInstanceState);
    // The clone wraps its context, so views inflated by this fragment get the component context.
    return localInflater.cloneInContext(new k_2(localInflater, this));
  }


  @Override
  public X_2 getDefaultViewModelProviderFactory() {
    X_2 defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
    j0_2 factoryFactory = ((FragmentComponentImpl) (s4.b_2) A0.b_2.j(this, s4.b_2.class)).activityComponent.a();
    Object factoryKey = e_2.d;
    // fails fast on a missing delegate factory
    defaultViewModelProviderFactory.getClass();
    p viewModelComponentBuilder = (p) factoryFactory.j;
    Map viewModelKeys = (Map) factoryFactory.i;
    return new e_2(viewModelKeys, defaultViewModelProviderFactory, viewModelComponentBuilder);
  }
}
