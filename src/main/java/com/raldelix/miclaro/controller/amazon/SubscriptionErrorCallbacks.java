/*
 * Routes the continue and cancel choices of a subscription error screen back into
 * AmazonPrimeSubscriptionActivity. Continuing retries the step that matches the stored error kind,
 * using the stored bundle. Cancelling ends through the activity's dialog confirmation.
 */
package com.raldelix.miclaro.controller.amazon;

import android.os.Bundle;

import com.raldelix.miclaro.entities.AmazonErrorNavigation;
import com.raldelix.miclaro.fragments.amazon.OnContinueOrCancelListener;

public final class SubscriptionErrorCallbacks implements OnContinueOrCancelListener {

    final AmazonPrimeSubscriptionActivity activity;
    final AmazonErrorNavigation amazonErrorNavigation;
    final Bundle bundle;

    public SubscriptionErrorCallbacks(AmazonPrimeSubscriptionActivity activity, AmazonErrorNavigation amazonErrorNavigation,
                           Bundle bundle) {
        this.activity = activity;
        this.amazonErrorNavigation = amazonErrorNavigation;
        this.bundle = bundle;
    }


    @Override
    public void onContinue() {
        final AmazonErrorNavigation nextStep = amazonErrorNavigation;
        switch (nextStep) {
            case AMAZON_PROMOTION_INFO:
                activity.loadPromotionInfo(bundle);
                break;
            // A failed token send is retried through token validation with the same bundle.
            case AMAZON_SEND_TOKEN_FAILED:
                activity.validateServiceToken(bundle);
                break;
            // Other kinds, such as AMAZON_ACTIVE_SERVICE, just show the same error screen again.
            default:
                activity.showErrorFragment(amazonErrorNavigation, bundle);
        }
    }

    @Override
    public void onCancel() {
        activity.onDialogConfirmed();
    }

}
