/*
 * Holds typed references to a screen whose root is a RelativeLayout, with a ListView, a
 * SwipeRefreshLayout and a title bar wrapped in its own binding. The constructor sets every field
 * once, and callers reach the root through getRoot.
 */
package app.ui.binding;

import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class UnregisteredServicesBinding {
    private final RelativeLayout rootView;

    public final ListView unregisteredServicesList;

    public final SwipeRefreshLayout unregisteredServicesListContainer;

    public final TitleBarBinding unregisteredServicesTitleBar;

    /**
     * Stores each reference as passed, with no null or type checks, so the caller must supply
     * views from the same inflated tree.
     */
    public UnregisteredServicesBinding(RelativeLayout rootView, ListView unregisteredServicesList,
            SwipeRefreshLayout unregisteredServicesListContainer,
            TitleBarBinding unregisteredServicesTitleBar) {
        this.rootView = rootView;
        this.unregisteredServicesList = unregisteredServicesList;
        this.unregisteredServicesListContainer = unregisteredServicesListContainer;
        this.unregisteredServicesTitleBar = unregisteredServicesTitleBar;
    }

    public final RelativeLayout getRoot() {
        return rootView;
    }
}
