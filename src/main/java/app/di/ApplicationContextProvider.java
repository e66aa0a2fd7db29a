/*
 * Provider that builds a RadioBrowser from the application context held by the singleton
 * component's context module. SingletonCImpl wraps it with DoubleCheck, so the browser is created
 * once.
 */
package app.di;

import android.content.Context;

import app.radio.session.RadioBrowser;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class ApplicationContextProvider implements Provider {
    public final SingletonCImpl singletonComponent;

    public ApplicationContextProvider(SingletonCImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final Object get() {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.applicationModule);
        // A null context fails at once with the standard provider message, and no browser is built
        // on null.
        if (context != null) {
            return new RadioBrowser(context);
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
