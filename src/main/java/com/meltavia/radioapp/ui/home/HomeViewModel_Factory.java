/*
 * Builds a new HomeViewModel on every get call, pulling a fresh RadioBrowser from the provider
 * each time. create wraps a provider into a factory, while newInstance builds the ViewModel
 * straight from a given connection.
 */
package com.meltavia.radioapp.ui.home;

import javax.inject.Provider;

import app.radio.session.RadioBrowser;

import dagger.internal.Factory;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<RadioBrowser> musicServiceConnectionProvider;

  public HomeViewModel_Factory(Provider<RadioBrowser> musicServiceConnectionProvider) {
    this.musicServiceConnectionProvider = musicServiceConnectionProvider;
  }

  @Override
  public HomeViewModel get() {
    return newInstance(musicServiceConnectionProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<RadioBrowser> musicServiceConnectionProvider) {
    return new HomeViewModel_Factory(musicServiceConnectionProvider);
  }

  public static HomeViewModel newInstance(RadioBrowser musicServiceConnection) {
    return new HomeViewModel(musicServiceConnection);
  }
}
