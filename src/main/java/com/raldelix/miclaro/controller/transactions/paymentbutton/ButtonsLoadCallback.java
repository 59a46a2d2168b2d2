/*
 * Handles the payment button request, which is only started when no cached buttons exist. On
 * success it checks for at least one active button. If there is one, it caches the raw response
 * under the payment buttons key and asks the activity to list the buttons; otherwise it shows the
 * CMS message for no available buttons. On failure it shows a generic processing error. Both paths
 * first hide the refresh indicator.
 */
package com.raldelix.miclaro.controller.transactions.paymentbutton;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheConstants;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButton;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class ButtonsLoadCallback implements ValueTaskCallback {
    final PaymentButtonSelectionActivity activity;
    final String indicationsText;
    final Map cmsResponses;

    public ButtonsLoadCallback(final PaymentButtonSelectionActivity activity, final String indicationsText, HashMap cmsResponses) {
        this.activity = activity;
        this.indicationsText = indicationsText;
        this.cmsResponses = cmsResponses;
    }

    @Override
    public final void onValueReceived(Object value, String rawResponse) {
        // A null value leaves areButtonsAvailable false, so a null response ends in the no-buttons
        // message rather than a crash.
        final PaymentButton[] paymentButtons = (PaymentButton[]) value;
        activity.hideRefreshing();
        boolean areButtonsAvailable = false;
        if (paymentButtons != null) {
            for (PaymentButton paymentButton : paymentButtons) {
                if (paymentButton.isActive()) {
                    areButtonsAvailable = true;
                    break;
                }
            }
        }

        if (areButtonsAvailable) {
            // Only a response with an active button is cached, so an all-inactive response is
            // fetched again next time, while a cached one makes onCmsResponsesLoaded skip the
            // request entirely.
            CacheFacade.putCached(CacheConstants.CacheKeys.KEY_PAYMENT_BUTTONS.toString(), rawResponse);
            activity.showPaymentButtons(indicationsText, paymentButtons);
        } else {
            // The map may lack this key, for example the empty map PaymentButtonsCallback passes
            // after a CMS error, in which case the dialog text is null.
            activity.showMessageDialog(
                    R.string.empty_title,
                    (CharSequence) cmsResponses.get(CmsMessageInformation.NO_PAYMENT_BUTTONS_AVAILABLE_ERROR_MESSAGE.getValue()),
                    true);
        }
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        activity.hideRefreshing();
        activity.showMessageDialog(R.string.empty_title, activity.getString(R.string.error_processing_request), true);
    }
}
