/*
 * Keeps references to a layout with a MaterialToolbar, a BottomNavigationView and a
 * FragmentContainerView named navHostFragment under a ConstraintLayout root. The constructor
 * stores them as given, with no checks. Only getRootView exposes the root; unlike several sibling
 * bindings, there is no getRoot.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainActivityBinding {

    public final BottomNavigationView bottomNavigation;
    public final MaterialToolbar mainToolbar;
    private final ConstraintLayout rootView;
    public final FragmentContainerView navHostFragment;

    public MainActivityBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation, MaterialToolbar mainToolbar,
                               FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.mainToolbar = mainToolbar;
        this.navHostFragment = navHostFragment;
    }

    public final ConstraintLayout getRootView() {
        return rootView;
    }

}
