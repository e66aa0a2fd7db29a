/*
 * Entry point through which the fragment component injects a DashboardFragment's dependencies.
 */
package com.meltavia.radioapp.ui.dashboard;

public interface DashboardFragment_GeneratedInjector {
  void injectDashboardFragment(DashboardFragment dashboardFragment);
}
