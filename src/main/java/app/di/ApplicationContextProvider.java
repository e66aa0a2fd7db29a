package app.di;

import android.content.Context;

import app.radio.session.RadioBrowser;

/**
 * Despite the class name, get() returns a new RadioBrowser built on the application context. A
 * null context throws NullPointerException.
 */
public final class ApplicationContextProvider implements w4.c_2 {
    public final SingletonCImpl singletonComponent;

    public ApplicationContextProvider(SingletonCImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final Object get() {
        Context context = this.singletonComponent.applicationModule.i;
        if (context != null) {
            return new RadioBrowser(context);
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
