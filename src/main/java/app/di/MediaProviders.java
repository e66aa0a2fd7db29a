package app.di;

import app.radio.session.MediaServiceInjector;

/**
 * Holds the four wrapped providers, each a SwitchingProvider sharing this instance.
 */
public final class MediaProviders implements MediaServiceInjector, v4.a_2 {
    public final w4.c_2 audioAttributesProvider;
    public final w4.c_2 dataSourceFactoryProvider;
    public final w4.c_2 databaseProvider;
    public final w4.c_2 exoPlayerProvider;

    public MediaProviders(SingletonCImpl singletonComponent) {
        // Id 1 reads audioAttributesProvider from this holder inside get(). That field must be
        // assigned before the player is first requested.
        dataSourceFactoryProvider = w4.a_2.a(new SwitchingProvider(singletonComponent, this, 0));
        audioAttributesProvider = w4.a_2.a(new SwitchingProvider(singletonComponent, this, 2));
        exoPlayerProvider = w4.a_2.a(new SwitchingProvider(singletonComponent, this, 1));
        databaseProvider = w4.a_2.a(new SwitchingProvider(singletonComponent, this, 3));
    }
}
