/*
 * Reacts to the continue and cancel buttons of an inquiry error screen by routing back into
 * AmazonPrimeInquiryActivity. The error kind, product order and bundle given at construction
 * decide what continuing retries. Cancelling always ends through the activity's dialog
 * confirmation.
 */
package com.raldelix.miclaro.controller.amazon;

import android.os.Bundle;

import com.raldelix.miclaro.entities.AmazonErrorNavigation;
import com.raldelix.miclaro.entities.amazon.AmazonProductOrder;
import com.raldelix.miclaro.fragments.amazon.OnContinueOrCancelListener;

public final class InquiryErrorCallbacks implements OnContinueOrCancelListener {

    final AmazonPrimeInquiryActivity activity;
    final AmazonErrorNavigation amazonErrorNavigation;
    final AmazonProductOrder amazonProductOrder;
    final Bundle bundle;

    public InquiryErrorCallbacks(AmazonPrimeInquiryActivity activity, AmazonErrorNavigation amazonErrorNavigation,
                          AmazonProductOrder amazonProductOrder, Bundle bundle) {
        this.activity = activity;
        this.amazonErrorNavigation = amazonErrorNavigation;
        this.amazonProductOrder = amazonProductOrder;
        this.bundle = bundle;
    }

    @Override
    public void onContinue() {
        final AmazonErrorNavigation nextStep = amazonErrorNavigation;
        // A null navigation value throws NullPointerException at this switch.
        switch (nextStep) {
            case AMAZON_PRIME_INQUIRY:
                activity.loadPrimeInquiry();
                break;
            case AMAZON_PRIME_CANCELLATION:
                // The stored order and bundle are passed so that the cancellation repeats with the
                // original data.
                activity.cancelPrimeSubscription(amazonProductOrder, bundle);
                break;
            // Any other error kind shows the error screen again with the same order and bundle.
            default:
                activity.showErrorFragment(amazonErrorNavigation, amazonProductOrder, bundle);
        }
    }

    @Override
    public void onCancel() {
        activity.onDialogConfirmed();
    }

}
