package com.meltavia.radioapp.data.source;

import I4.a_2;

import w4.c_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirebaseMusicSource_Factory implements c_2 {
  private final a_2 musicDatabaseProvider;

  public FirebaseMusicSource_Factory(a_2 musicDatabaseProvider) {
    this.musicDatabaseProvider = musicDatabaseProvider;
  }

  @Override
  public FirebaseMusicSource get() {
    return newInstance((MusicDatabase) musicDatabaseProvider.get());
  }

  public static FirebaseMusicSource_Factory create(
      a_2 musicDatabaseProvider) {
    return new FirebaseMusicSource_Factory(musicDatabaseProvider);
  }

  // For callers that already hold a MusicDatabase.
  public static FirebaseMusicSource newInstance(MusicDatabase musicDatabase) {
    return new FirebaseMusicSource(musicDatabase);
  }
}
