/*
 * Binds the home screen layout to typed fields. inflate looks up the bottom navigation bar and
 * then the toolbar in the freshly inflated tree, and only when both are found hands them and the
 * root to the private constructor. Callers then read the two public fields, so a binding never
 * holds a null view.
 */
package com.raldelix.miclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldelix.miclaro.R;

/**
 * View binding for activity_menu_bottom_navigation_layout, the home screen of MenuActivity: a
 * toolbar, the navigation host and the bottom navigation bar.
 */
public final class ActivityMenuBottomNavigationLayoutBinding {
    private final ConstraintLayout rootView;

    public final BottomNavigationView bottomNavigation;

    public final MaterialToolbar mainToolbar;

    private ActivityMenuBottomNavigationLayoutBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation,
                                                     MaterialToolbar mainToolbar) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.mainToolbar = mainToolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and without attaching; the caller passes getRoot to
     * setContentView. Both views are required.
     */
    public static ActivityMenuBottomNavigationLayoutBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_menu_bottom_navigation_layout, null, false);
        // id always holds the id currently being looked up, so after a failed lookup it names the
        // missing view: the toolbar's id only once the navigation bar was found.
        int id = R.id.bottom_navigation;
        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(root, id);
        if (bottomNavigation != null) {
            id = R.id.main_toolbar;
            MaterialToolbar mainToolbar = ViewBindings.findChildViewById(root, id);
            if (mainToolbar != null) {
                // The cast requires the layout's root to be a ConstraintLayout; any other root
                // type throws ClassCastException here.
                return new ActivityMenuBottomNavigationLayoutBinding((ConstraintLayout) root, bottomNavigation, mainToolbar);
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message says
        // which view the layout lacks.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
