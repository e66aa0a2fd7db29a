/*
 * Provider that the view-model component uses for both of its view models, chosen by providerId.
 * Each get builds a new view model but hands it the singleton component's single RadioBrowser, so
 * every view model built this way talks to the same browser.
 */
package app.di;

import app.radio.session.RadioBrowser;

import com.meltavia.radioapp.ui.home.HomeViewModel;

import dagger.internal.Provider;

/**
 * Id 0 builds HomeViewModel and id 1 builds MainViewModel, both from the RadioBrowser in contextProvider.
 * Other ids throw AssertionError.
 */
public final class ViewModelSwitchProvider implements Provider {
    public final int providerId;
    public final SingletonCImpl singletonComponent;

    public ViewModelSwitchProvider(SingletonCImpl singletonComponent, int providerId) {
        this.singletonComponent = singletonComponent;
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
        int id = this.providerId;
        SingletonCImpl singletonCImpl = this.singletonComponent;
        // Id 0 leaves this empty branch and reaches the HomeViewModel return below.
        if (id == 0) {
        } else {
            if (id == 1) {
                return new MainViewModel((RadioBrowser) singletonCImpl.contextProvider.get());
            }
            throw new AssertionError(this.providerId);
        }
        return new HomeViewModel((RadioBrowser) singletonCImpl.contextProvider.get());
    }
}
