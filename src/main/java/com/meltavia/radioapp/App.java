/*
 * Holds the application-wide dependency component and makes sure it exists at startup. The
 * component manager builds it lazily from a supplier that passes this application as its context
 * module. onCreate requests it once, guarded by the injected flag, and then calls the superclass.
 */
package com.meltavia.radioapp;

import android.app.Application;

import app.di.ApplicationComponent;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public final class App extends Application
        implements GeneratedComponentManager {
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    () -> ApplicationComponent.builder().applicationContextModule(new ApplicationContextModule(App.this)).build()
            );

    /**
     * Guards onCreate so that the component is requested only on the first call.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }


    @Override
    public final void onCreate() {
        if (!injected) {
            injected = true;
            // Nothing is injected into the application; this only makes sure the component exists.
            ((ApplicationComponent) componentManager.generatedComponent()).getClass();
        }
        super.onCreate();
    }

}
