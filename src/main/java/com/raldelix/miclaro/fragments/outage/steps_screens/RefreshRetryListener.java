/*
 * Forwards a swipe-to-refresh gesture by calling refreshReports on the OutageHistoryFragment it
 * was built with. It also declares SelectionListener but overrides none of its methods here.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.adapters.SelectionListener;

public final class RefreshRetryListener implements SwipeRefreshLayout.OnRefreshListener,SelectionListener {
    public final OutageHistoryFragment owner;

    public RefreshRetryListener(OutageHistoryFragment outerFragment) {
        this.owner = outerFragment;
    }

    @Override
    public void onRefresh () {
        owner.refreshReports();
    }
}
