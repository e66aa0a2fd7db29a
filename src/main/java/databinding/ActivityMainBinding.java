/*
 * Gives code direct fields for the root layout, a container layout and the bottom navigation view,
 * all fixed in the constructor. getRoot returns root as the binding's top view.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The views of activity_main that MainActivity binds.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final BottomNavigationView navView;

    public ActivityMainBinding(ConstraintLayout root, ConstraintLayout container, BottomNavigationView navView) {
        this.root = root;
        this.container = container;
        this.navView = navView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
