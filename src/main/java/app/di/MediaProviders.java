/*
 * Service-level component that holds four lazily created instances for media playback: the data
 * source factory, the audio attributes, the player and the database. Each one is a
 * SwitchingProvider chosen by id and wrapped so it is built at most once.
 */
package app.di;

import app.radio.session.MediaServiceInjector;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class MediaProviders implements MediaServiceInjector, GeneratedComponent {
    public final Provider audioAttributesProvider;
    public final Provider dataSourceFactoryProvider;
    public final Provider databaseProvider;
    public final Provider exoPlayerProvider;

    public MediaProviders(SingletonCImpl singletonComponent) {
        dataSourceFactoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, this, 0));
        // The player provider (id 1) reads audioAttributesProvider only inside get, so the order
        // here matters only in that this field must be set before the player is first requested.
        audioAttributesProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, this, 2));
        exoPlayerProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, this, 1));
        databaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, this, 3));
    }
}
