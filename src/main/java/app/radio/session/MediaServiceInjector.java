package app.radio.session;

import dagger.hilt.android.components.ServiceComponent;

import musicservice.MusicService_GeneratedInjector;

/**
 * The service component's face for MusicService: MediaProviders implements it.
 */
public interface MediaServiceInjector extends ServiceComponent, MusicService_GeneratedInjector {
}
