/*
 * Shows the alert for a payment button whose maximum number of services is below the number
 * selected. It reads the CMS message under the key it was given, replaces the services-count
 * placeholder with the button's maximum and renders the text as HTML. When the message is missing
 * or the CMS load fails, a default localized message is shown instead.
 */
package com.raldelix.miclaro.controller.transactions.paymentbutton;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButton;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.HashMap;
import java.util.Map;

public final class MaximumPaymentsCallback implements MapResultCallback {
    final PaymentButtonSelectionActivity activity;
    final String cmsKey;
    final PaymentButton paymentButton;

    public MaximumPaymentsCallback(final PaymentButtonSelectionActivity activity, final String cmsKey, final PaymentButton paymentButton) {
        this.activity = activity;
        this.cmsKey = cmsKey;
        this.paymentButton = paymentButton;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map result) {
        // The key already carries the button id, substituted by PaymentButtonAdapterCallback, so
        // each button can have its own message.
        String message = (String) ((HashMap) result).get(cmsKey);
        if (message != null) {
            // String.replace swaps every occurrence; for example, with a maximum of 3, each
            // placeholder in the message becomes "3".
            message = message.replace(activity.getString(R.string.placeholder_number_of_services), String.valueOf(paymentButton.getMaximumPayments()));
            AppUtils.showAlertDialog(activity, R.string.empty_title, HtmlUtils.fromHtml(message), R.string.accept);
        } else {
            AppUtils.showAlertDialog(activity, R.string.empty_title, activity.getString(R.string.payment_button_maximum_payments_exceeded_default_message), R.string.accept);
        }
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        AppUtils.showAlertDialog(activity, R.string.empty_title, activity.getString(R.string.payment_button_maximum_payments_exceeded_default_message), R.string.accept);
    }
}
