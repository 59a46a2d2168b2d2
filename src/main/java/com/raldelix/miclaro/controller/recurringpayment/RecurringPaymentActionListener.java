/*
 * Routes list and dialog events to the recurring-payment screens: picking a subscription in the
 * service list opens the confirmation screen, and confirming a dialog asks the user for a
 * password. One instance holds a single BaseActivity, and each callback casts it to the concrete
 * activity it expects, so the instance must be attached to the matching host for the callback it
 * receives.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.AdapterItemActionListener;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;

public final class RecurringPaymentActionListener implements AdapterItemActionListener, DialogButtonCallback {

    public final BaseActivity activity;

    public RecurringPaymentActionListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdapterItemAction(GenericAdapterItem2 objectAdapterItem, int actionTypeId, RecyclerView.ViewHolder viewHolder) {
        // The cast holds only when the host is RecurringPaymentServiceSelectionActivity; any other
        // host throws ClassCastException here.
        RecurringPaymentServiceSelectionActivity activity = (RecurringPaymentServiceSelectionActivity) this.activity;
        // The subscriptions load that is still running is cancelled before the list is left.
        activity.cancelSubscriptionsTask();
        Subscriptions subscriptions = (Subscriptions) objectAdapterItem.getItemValue();
        Intent intent = new Intent(activity, RecurringPaymentConfirmationActivity.class);
        intent.putExtra(ActivityConstants.Extras.SERVICE.toString(), subscriptions);
        // FROM_DASHBOARD false marks that the flow started from the service list. Request code 32
        // identifies this result when the confirmation screen returns.
        intent.putExtra(ActivityConstants.Extras.FROM_DASHBOARD.toString(), false);
        activity.startActivityForResult(intent, 32);
        activity.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
    }

    @Override
    public void onButtonClicked(CustomAlertDialog dialog) {
        // This is valid only when the host is UpdateRecurringPaymentActivity. The dialog is
        // dismissed before the password prompt opens.
        UpdateRecurringPaymentActivity activity = (UpdateRecurringPaymentActivity) this.activity;
        dialog.dismiss();
        AppUtils.requestPassword(activity, new AuthPasswordListener(activity));
    }
}
