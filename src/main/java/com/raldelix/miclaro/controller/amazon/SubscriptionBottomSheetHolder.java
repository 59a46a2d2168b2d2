/*
 * Pairs the subscription activity with an arguments bundle and exposes both as public final
 * fields. It implements AmazonFragmentListener and AmazonFragmentHandler without declaring any
 * methods of its own.
 */
package com.raldelix.miclaro.controller.amazon;

import android.os.Bundle;

import com.raldelix.miclaro.fragments.amazon.AmazonFragmentHandler;
import com.raldelix.miclaro.fragments.amazon.AmazonFragmentListener;

public final class SubscriptionBottomSheetHolder implements AmazonFragmentListener, AmazonFragmentHandler {

    public final AmazonPrimeSubscriptionActivity subscriptionActivity;
    public final Bundle arguments;

    public SubscriptionBottomSheetHolder(AmazonPrimeSubscriptionActivity subscriptionActivity, Bundle arguments) {
        this.subscriptionActivity = subscriptionActivity;
        this.arguments = arguments;
    }

}
