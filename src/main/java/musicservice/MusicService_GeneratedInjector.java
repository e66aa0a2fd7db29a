package musicservice;

/**
 * What MusicService casts its service component to; MediaServiceInjector extends it.
 */
public interface MusicService_GeneratedInjector {
}
