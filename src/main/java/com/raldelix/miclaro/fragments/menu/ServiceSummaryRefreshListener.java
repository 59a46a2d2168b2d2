/*
 * Handles pull-to-refresh on the service summary dashboard. While the subscription balance task is
 * running, nothing happens. Otherwise, if the selected service number is found in
 * ServiceNumberCache, the spinner stops without a refresh. Only an uncached number leads to
 * refreshServiceSummary when the isNetworkAvailable check passes, or to a no-connection message
 * when it fails.
 */
package com.raldelix.miclaro.fragments.menu;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.R;

import cache.ServiceNumberCache;

public final class ServiceSummaryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ServiceSummaryDashboardFragment fragment;

    public ServiceSummaryRefreshListener(ServiceSummaryDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // When the task is running, the method returns and leaves the spinner showing.
        if (!ServiceSummaryDashboardFragment.getSubscriptionBalanceTask(fragment).isRunning()) {
            if (ServiceNumberCache.get(ServiceSummaryDashboardFragment.getSelectedService(fragment).getServiceNumber()) != null)
                ServiceSummaryDashboardFragment.getServiceSummaryListContainer(fragment).setRefreshing(false);
            else {
                if (com.bumptech.glide.f_2.isNetworkAvailable(ServiceSummaryDashboardFragment.getActivity2(fragment)))
                    fragment.refreshServiceSummary();
                else {
                    // Without a network, the spinner must be stopped by hand, since no refresh
                    // will run to end it.
                    fragment.showMessageDialog(R.string.empty_title, R.string.no_internet_connection, false);
                    ServiceSummaryDashboardFragment.getServiceSummaryListContainer(fragment).setRefreshing(false);
                }
            }
        }
    }
}
