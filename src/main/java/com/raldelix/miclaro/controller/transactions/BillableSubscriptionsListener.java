/*
 * Receives the result of loading the user's own billable subscriptions for PaymentMethodsActivity.
 * On success it passes the data to the activity's static apply method. On error it chooses between
 * an HTML message dialog and a generic error dialog. The cache and loading-animation hooks are
 * left empty, so this listener caches nothing and animates nothing.
 */
package com.raldelix.miclaro.controller.transactions;

import android.text.Spanned;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.OwnBillableSubscriptionsCallback;
import com.raldelix.miclaro.entities.payments.multiple.OwnBillableSubscriptions;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import androidx.navigation.o_2;

public final class BillableSubscriptionsListener implements OwnBillableSubscriptionsCallback {
    final PaymentMethodsActivity activity;

    public BillableSubscriptionsListener(PaymentMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void storeValueInCache(String cachedValue) {
    }

    @Override
    public final void onOwnBillableSubscriptionsLoaded(OwnBillableSubscriptions ownBillableSubscriptions) {
        PaymentMethodsActivity.applyBillableSubscriptions(activity, ownBillableSubscriptions);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        // Only a 499 that carries an error body gets the HTML dialog, because the server message
        // is read from that body.
        if (response.getResponseCode() == 499
                && response.getMessageError() != null) {
            // When o_2.isErrorMessageEmpty(response) is false, the server's own message is shown. Otherwise the
            // local maintenance text is used. Either way the text is rendered as HTML.
            String errorMessage = !o_2.isErrorMessageEmpty(response)
                    ? response.getMessageError().getMessage()
                    : activity.getString(R.string.maintenance_error_message);
            Spanned html = HtmlUtils.fromHtml(errorMessage);
            AppUtils.showSpannedMessageDialog(activity, R.string.empty_title,
                    html, R.string.accept);
        } else {
            // Any other code, or a 499 without an error body, gets the generic processing-error
            // dialog.
            activity.showErrorDialog(R.string.empty_title, activity.getString(R.string.error_processing_request));
        }
    }

    @Override
    public final void onDismissLoadingAnimation() {
    }

    @Override
    public final void onStartLoadingAnimation() {
    }
}
