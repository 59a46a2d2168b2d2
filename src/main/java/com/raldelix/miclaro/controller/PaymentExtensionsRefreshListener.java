/*
 * Handles a swipe-to-refresh on the payment extensions list. It does nothing while a load is
 * already running, and it stops the spinner without reloading when payment extensions are cached.
 * Otherwise it reloads when isNetworkAvailable returns true and shows a no-connection message when
 * it returns false.
 */
package com.raldelix.miclaro.controller;

import android.os.AsyncTask;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.utilities.AppUtils;

public final class PaymentExtensionsRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    private final PaymentExtensionsActivity paymentExtensionsActivity;

    public PaymentExtensionsRefreshListener(PaymentExtensionsActivity paymentExtensionsActivity)
    {
        this.paymentExtensionsActivity = paymentExtensionsActivity;
    }

    @Override
    public void onRefresh()
    {
        PaymentExtensionsActivity activity = this.paymentExtensionsActivity;
        // Returns without calling setRefreshing(false), so the indicator is not stopped on this
        // path. getCurrentPaymentExtensionsTask must return a non-null task here.
        if (PaymentExtensionsActivity.getCurrentPaymentExtensionsTask(activity).getStatus() == AsyncTask.Status.RUNNING)
            return;
        // A cached entry means no new request is made, and the indicator is stopped right away.
        if (CacheFacade.isCached(CacheKeys.KEY_PAYMENT_EXTENSIONS))
        {
            PaymentExtensionsActivity.getRefreshListContainer(activity).setRefreshing(false);
            return;
        }
        if (com.bumptech.glide.f_2.isNetworkAvailable(activity))
        {
            // The empty view is hidden before loadPaymentExtensions is called.
            PaymentExtensionsActivity.hideEmptyView(activity);
            activity.loadPaymentExtensions();
        }
        else
        {
            AppUtils.showMessageDialog(activity, R.string.empty_title, activity.getString(R.string.no_internet_connection), R.string.accept);
            PaymentExtensionsActivity.getRefreshListContainer(activity).setRefreshing(false);
        }
    }
}
