/*
 * Finishes a CMS lookup for the payment-day texts and then builds the fragment's views. On success
 * it takes the suggestion and warning texts out of the result map by their keys and hands both to
 * the fragment before setting up the views. On error it skips the messages and only sets up the
 * views, so the screen is built whichever way the lookup ends.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.Map;

public final class PaymentDayCmsCallback implements MapResultCallback {
    final RecurringPaymentDetailsFragment fragment;

    final String paymentDaySuggestionCmsKey;

    final String paymentDayWarningCmsKey;

    /**
     * The same view is passed to setupViews in both outcomes.
     */
    final View fragmentView;

    public PaymentDayCmsCallback(@NonNull final RecurringPaymentDetailsFragment fragment,
                                 @NonNull final String paymentDaySuggestionCmsKey,
                                 @NonNull final String paymentDayWarningCmsKey,
                                 @NonNull final View fragmentView) {
        this.fragment = fragment;
        this.paymentDaySuggestionCmsKey = paymentDaySuggestionCmsKey;
        this.paymentDayWarningCmsKey = paymentDayWarningCmsKey;
        this.fragmentView = fragmentView;
    }

    @Override
    public void onTaskCompletedSuccessfully(@NonNull final Map<String, String> resourceMap) {
        // A key that is absent from the map gives null for that message, because Map.get returns
        // null for a missing key.
        RecurringPaymentDetailsFragment.showPaymentDayMessages(fragment, resourceMap.get(paymentDaySuggestionCmsKey),
                resourceMap.get(paymentDayWarningCmsKey));
        RecurringPaymentDetailsFragment.setupViews(fragment, fragmentView);
    }

    @Override
    public void onTaskCompletedWithError(@Nullable final ApiResponse response) {
        // No messages are shown here, but the views are still set up.
        RecurringPaymentDetailsFragment.setupViews(fragment, fragmentView);
    }
}
