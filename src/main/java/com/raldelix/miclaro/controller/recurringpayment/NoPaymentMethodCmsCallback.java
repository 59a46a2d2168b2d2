/*
 * Shows the no-payment-method message on the fragment's contract once a CMS resource lookup
 * finishes. A successful lookup shows the looked-up text, and a failed one shows a bundled string
 * resource.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.Map;

public final class NoPaymentMethodCmsCallback implements MapResultCallback {
    final String noPaymentMethodMessageCmsKey;

    final RecurringPaymentDetailsFragment fragment;

    public NoPaymentMethodCmsCallback(@NonNull final RecurringPaymentDetailsFragment fragment,
                                      @NonNull final String noPaymentMethodMessageCmsKey) {
        this.fragment = fragment;
        this.noPaymentMethodMessageCmsKey = noPaymentMethodMessageCmsKey;
    }

    @Override
    public void onTaskCompletedSuccessfully(@NonNull final Map<String, String> resourceMap) {
        // The key given at construction picks which entry of the resource map is shown.
        RecurringPaymentDetailsFragment.getContract(fragment).showMessage(resourceMap.get(noPaymentMethodMessageCmsKey));
    }

    @Override
    public void onTaskCompletedWithError(@Nullable final ApiResponse response) {
        // The response is ignored, so every error falls back to the same local string.
        RecurringPaymentDetailsFragment.getContract(fragment).showMessage(fragment.getString(R.string.no_payment_method_selected));
    }
}
