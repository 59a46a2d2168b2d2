package com.raldelix.miclaro.controller.recurringpayment;

import android.app.Activity;

import androidx.activity.result.a_2;
import androidx.activity.result.b_2;
import androidx.swiperefreshlayout.widget.o_2;

import com.raldelix.miclaro.adapters.AdapterCallback2;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.controller.swipetodismiss.SwipeDismissListener;
import com.raldelix.miclaro.utilities.ActivityConstants;

// refresh, swipe dismiss, adapter and activity result listeners
public final class RecurringPaymentsListener implements SwipeDismissListener, o_2, AdapterCallback2, b_2 {

    public final RecurringPaymentsActivity activity;

    public RecurringPaymentsListener(RecurringPaymentsActivity activity) {
        this.activity = activity;
    }

    // refresh listener
    @Override
    public void e() {
        RecurringPaymentsActivity.refreshRecurringPayments(activity);
    }

    // activity result callback
    @Override
    public void c(Object obj) {
        RecurringPaymentsActivity activity = this.activity;
        a_2 result = (a_2) obj;

        // Only an OK result whose data carries RECURRING_PAYMENTS_NOT_DELETED triggers a reload.
        // Any other result is ignored.
        if (result != null && result.b() == Activity.RESULT_OK
                && result.a() != null) {
            if (result.a().getSerializableExtra(ActivityConstants.Extras.RECURRING_PAYMENTS_NOT_DELETED.toString()) != null) {
                // Selection mode is left and the cached list removed before the reload starts, so
                // the reload begins with no cached entry.
                activity.exitSelectionMode();
                CacheFacade.removeCached(CacheKeys.KEY_RECURRING_PAYMENTS);
                activity.loadRecurringPayments();
            }
        }
    }
}
