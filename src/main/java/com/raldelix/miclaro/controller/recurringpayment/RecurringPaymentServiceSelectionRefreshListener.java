/*
 * Handles a pull on the service list. It starts a load of all subscriptions only when no load is
 * running and the all-services list is not cached. A cached list just stops the spinner; a failed
 * network check stops it and shows a no-connection message.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;

// refresh listener
public final class RecurringPaymentServiceSelectionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final RecurringPaymentServiceSelectionActivity activity;

    public RecurringPaymentServiceSelectionRefreshListener(RecurringPaymentServiceSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // While a load is running the pull is ignored, and the spinner stays on for that load.
        if (!RecurringPaymentServiceSelectionActivity.getSubscriptionsTask(activity).isRunning()) {
            // A cached all-services list ends the refresh without sending a request.
            if (CacheFacade.isCached(CacheKeys.KEY_ALL_SERVICES)) {
                RecurringPaymentServiceSelectionActivity.getServicesListContainer(activity).setRefreshing(false);
            } else {
                if (com.bumptech.glide.f_2.isNetworkAvailable(activity)) {
                    activity.loadSubscriptions(RecurringPaymentRequestType.GET_ALL_SUBSCRIPTIONS);
                } else {
                    RecurringPaymentServiceSelectionActivity.getServicesListContainer(activity).setRefreshing(false);
                    activity.showMessageDialog(R.string.empty_title,
                            activity.getString(R.string.no_internet_connection),
                            false);
                }
            }
        }
    }
}
