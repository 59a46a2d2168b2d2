/*
 * Receives the promotion lookup result for the subscription activity. On success it reads the
 * catalog product's price and duration, stores them on the activity's subscription object, and
 * moves to the ACTIVATION step with the original bundle. On failure it shows the
 * AMAZON_PROMOTION_INFO error with that same bundle.
 */
package com.raldelix.miclaro.controller.amazon;

import android.os.Bundle;

import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.AmazonErrorNavigation;
import com.raldelix.miclaro.entities.amazon.CatalogDetail;
import com.raldelix.miclaro.entities.amazon.ProductPromotion;

public final class PromotionInfoCallback implements UseCaseExecuteCallback {

    final AmazonPrimeSubscriptionActivity activity;
    final LoadingDialog loadingDialog;
    final Bundle bundle;

    public PromotionInfoCallback(AmazonPrimeSubscriptionActivity activity, LoadingDialog loadingDialog, Bundle bundle) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.bundle = bundle;
    }

    @Override
    public void onSuccess(Object result) {
        final ProductPromotion promotion = (ProductPromotion) result;
        loadingDialog.dismissDialog();
        final CatalogDetail product = promotion.getProduct();
        // Price and duration arrive as strings; for example, "9.99" becomes 9.99f and "30" becomes
        // 30 days. A value such as "30.0" for duration, or any non-numeric text, throws
        // NumberFormatException after the dialog is already dismissed, so no navigation happens.
        final float subscriptionCost = Float.parseFloat(product.getPrice());
        final int subscriptionDays = Integer.parseInt(product.getDuration());

        // Both values go onto the subscription object obtained through the activity's static
        // accessor, and they are set before the step change below.
        AmazonPrimeSubscriptionActivity.getAmazonSubscription(activity).setPrice(subscriptionCost);
        AmazonPrimeSubscriptionActivity.getAmazonSubscription(activity).setDays(subscriptionDays);
        activity.navigateToStep(AmazonPrimeSubscriptionFragmentsFlowId.ACTIVATION, bundle);
    }

    @Override
    public void onFailure(UseCaseErrorTypes errorType) {
        loadingDialog.dismissDialog();
        activity.showErrorFragment(AmazonErrorNavigation.AMAZON_PROMOTION_INFO, bundle);
    }

}
