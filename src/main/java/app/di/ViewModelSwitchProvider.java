package app.di;

import app.radio.session.RadioBrowser;

import com.meltavia.radioapp.ui.home.HomeViewModel;

/**
 * Id 0 builds HomeViewModel and id 1 builds y_2, both from the RadioBrowser in contextProvider.
 * Other ids throw AssertionError.
 */
public final class ViewModelSwitchProvider implements w4.c_2 {
    public final int providerId;
    public final SingletonCImpl singletonComponent;

    public ViewModelSwitchProvider(SingletonCImpl singletonComponent, int providerId) {
        this.singletonComponent = singletonComponent;
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
        int i = this.providerId;
        SingletonCImpl singletonCImpl = this.singletonComponent;
        // The empty branch falls through to the HomeViewModel return below.
        if (i == 0) {
        } else {
            if (i == 1) {
                return new y_2((RadioBrowser) singletonCImpl.contextProvider.get());
            }
            throw new AssertionError(this.providerId);
        }
        return new HomeViewModel((RadioBrowser) singletonCImpl.contextProvider.get());
    }
}
