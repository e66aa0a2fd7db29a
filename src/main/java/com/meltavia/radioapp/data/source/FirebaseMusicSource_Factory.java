/*
 * Dependency-injection factory that builds a FirebaseMusicSource from a MusicDatabase provider,
 * calling that provider again on every get.
 */
package com.meltavia.radioapp.data.source;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirebaseMusicSource_Factory implements Factory<FirebaseMusicSource> {
  // Raw provider whose result get casts to MusicDatabase, so a provider of another type fails
  // there with ClassCastException.
  private final Provider musicDatabaseProvider;

  public FirebaseMusicSource_Factory(Provider musicDatabaseProvider) {
    this.musicDatabaseProvider = musicDatabaseProvider;
  }

  @Override
  public FirebaseMusicSource get() {
    return newInstance((MusicDatabase) musicDatabaseProvider.get());
  }

  public static FirebaseMusicSource_Factory create(
      Provider musicDatabaseProvider) {
    return new FirebaseMusicSource_Factory(musicDatabaseProvider);
  }

  public static FirebaseMusicSource newInstance(MusicDatabase musicDatabase) {
    return new FirebaseMusicSource(musicDatabase);
  }
}
