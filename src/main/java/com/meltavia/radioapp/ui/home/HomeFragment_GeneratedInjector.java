package com.meltavia.radioapp.ui.home;

/**
 * References {@link HomeFragment} injection members.
 */
public interface HomeFragment_GeneratedInjector {
  /**
   * Injects {@link HomeFragment}.
   */
  void injectHomeFragment(HomeFragment homeFragment);
}
