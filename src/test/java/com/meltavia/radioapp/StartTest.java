/*
 * Tests MainActivity's navigation. Before each test, start() answers the service bind, builds the
 * activity, lets it settle and keeps its NavHostFragment. shown() reads that host's child fragment
 * manager, which is where the current destination's fragment lives. The tests check the start
 * screen and layout, switching through the bottom navigation, and both logos.
 */
package com.meltavia.radioapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meltavia.radioapp.ui.dashboard.DashboardFragment;
import com.meltavia.radioapp.ui.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts on Home, and the bottom navigation and both logos navigate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private MainActivity activity;
    private NavHostFragment host;

    @Before
    public void start() {
        Host.bindMusicService();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the start-up navigation finish before the host fragment is looked up.
        Host.run(200);
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private Fragment shown() {
        // NavHostFragment marks the current destination's fragment as its child manager's primary
        // navigation fragment, so this is the screen on top.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void mainActivityShowsHomeWithToolbarAndBottomNavigation() {
        assertTrue(shown() instanceof HomeFragment);
        assertEquals(R.id.radioHomeFragment, host.getNavController().getCurrentDestination().getId());
        // Both lookups must give the same view, so the toolbar the activity finds is the one
        // inside appBarLayout.
        assertEquals(activity.findViewById(R.id.toolbar), activity.findViewById(R.id.appBarLayout).findViewById(R.id.toolbar));
        assertEquals(2, ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getMenu().size());
    }

    @Test
    public void bottomNavigationSwitchesBetweenHomeAndSettings() {
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        // The menu item ids are the destination ids, and the next assertion relies on that.
        nav.setSelectedItemId(R.id.settingFragment);
        Host.run(100);
        assertTrue(shown() instanceof DashboardFragment);
        nav.setSelectedItemId(R.id.radioHomeFragment);
        Host.run(100);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void rightLogoOpensSettingsAndLeftLogoGoesUp() {
        NavController controller = host.getNavController();
        activity.findViewById(R.id.logo_right).performClick();
        Host.run(100);
        assertEquals(R.id.settingFragment, controller.getCurrentDestination().getId());
        // this_logo must lead back to Home after Settings was opened from the right logo.
        activity.findViewById(R.id.this_logo).performClick();
        Host.run(100);
        assertEquals(R.id.radioHomeFragment, controller.getCurrentDestination().getId());
    }
}
