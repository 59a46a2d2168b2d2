/*
 * Serves RecurringPaymentsActivity as its refresh and activity-result listener. A pull clears the
 * cached recurring payments and fetches them again. When a returning screen reports payments that
 * were not deleted, the activity leaves selection mode and reloads the list with the cache
 * cleared.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.adapters.AdapterCallback2;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.controller.swipetodismiss.SwipeDismissListener;
import com.raldelix.miclaro.utilities.ActivityConstants;

// refresh, swipe dismiss, adapter and activity result listeners
public final class RecurringPaymentsListener implements SwipeDismissListener, SwipeRefreshLayout.OnRefreshListener, AdapterCallback2, ActivityResultCallback<ActivityResult> {

    public final RecurringPaymentsActivity activity;

    public RecurringPaymentsListener(RecurringPaymentsActivity activity) {
        this.activity = activity;
    }

    // refresh listener
    @Override
    public void onRefresh() {
        // A pull asks for fresh data, so the cached list is dropped before the fetch.
        CacheFacade.removeCached(CacheKeys.KEY_RECURRING_PAYMENTS);
        RecurringPaymentsActivity.fetchRecurringPayments(activity);
    }

    // activity result callback
    @Override
    public void onActivityResult(ActivityResult obj) {
        RecurringPaymentsActivity activity = this.activity;
        ActivityResult result = obj;

        // Only a RESULT_OK that carries data is handled; cancelled or empty results leave the list
        // as it is.
        if (result != null && result.getResultCode() == Activity.RESULT_OK
                && result.getData() != null) {
            // The extra only has to be present; its value is never read.
            if (result.getData().getSerializableExtra(ActivityConstants.Extras.RECURRING_PAYMENTS_NOT_DELETED.toString()) != null) {
                activity.exitSelectionMode();
                // The cache is cleared, as in onRefresh, before the list is reloaded.
                CacheFacade.removeCached(CacheKeys.KEY_RECURRING_PAYMENTS);
                activity.loadSubscriptions();
            }
        }
    }
}
