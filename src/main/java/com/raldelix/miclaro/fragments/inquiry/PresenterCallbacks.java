/*
 * Pull-to-refresh listener for ReclamationListFragment that sends each refresh gesture to the
 * fragment's static refreshClaims. It is also declared as a ReclamationListener.
 */
package com.raldelix.miclaro.fragments.inquiry;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.adapters.adapteritem.ReclamationListener;

public final class PresenterCallbacks implements SwipeRefreshLayout.OnRefreshListener, ReclamationListener {
    public PresenterCallbacks(ReclamationListFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        // Static dispatch with the held fragment as argument; the fragment must still be the one
        // shown when the gesture fires.
        ReclamationListFragment fragment = presenter;
        ReclamationListFragment.refreshClaims(fragment);
    }

    public final ReclamationListFragment presenter;
}
