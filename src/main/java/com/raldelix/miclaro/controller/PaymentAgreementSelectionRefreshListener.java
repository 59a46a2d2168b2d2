/*
 * Handles pull-to-refresh on the payment agreement list. The gesture is ignored while the load
 * task is running, and it stops without reloading when data for the screen's cache key is cached.
 * Otherwise the list reloads if the network is available, or a no-connection dialog appears. Each
 * path except the reload turns off the refresh indicator itself.
 */
package com.raldelix.miclaro.controller;

import android.os.AsyncTask;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.utilities.AppUtils;

public final class PaymentAgreementSelectionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PaymentAgreementSelectionActivity activity;

    public PaymentAgreementSelectionRefreshListener(PaymentAgreementSelectionActivity agreementSelectionActivity){
        activity = agreementSelectionActivity;
    }

    @Override
    public void onRefresh() {
        AsyncTask.Status taskStatus = PaymentAgreementSelectionActivity.getPaymentAgreementsAsyncTask(activity).getStatus();
        if (AsyncTask.Status.RUNNING != taskStatus)
        {
            // When the data is cached, the spinner is simply stopped, so a pull never replaces
            // cached agreements with a new request.
            boolean mustDismissSwipeContainer = CacheFacade.isCached(PaymentAgreementSelectionActivity.getCacheKey(activity));
            if (mustDismissSwipeContainer){
                PaymentAgreementSelectionActivity.getSwipeRefreshLayout(activity).setRefreshing(false);
                return;
            }

            if (com.bumptech.glide.f_2.isNetworkAvailable(activity))
                activity.loadPaymentAgreements();
            else {
                String message = activity.getResources().getString(R.string.no_internet_connection);
                AppUtils.showMessageDialog(activity, R.string.empty_title, message, R.string.close_capitalized);
                PaymentAgreementSelectionActivity.getSwipeRefreshLayout(activity).setRefreshing(false);
            }
        }
        else PaymentAgreementSelectionActivity.getSwipeRefreshLayout(activity).setRefreshing(false);
    }
}
