/*
 * Serves the detail fragment's two buttons for the inquiry activity. showConfirmation opens the
 * cancellation fragment in the main container, with the product order put into the shared request
 * Bundle. It wires two new AmazonPrimeCallbacks, over the same activity, order and Bundle, as that
 * fragment's error-view and confirmation handlers. openAmazon hands off to
 * AmazonPrimeInquiryActivity.openAmazonApp. The Bundle is the one handleErrorCode gave the detail
 * fragment as arguments, so writes here also reach that fragment's arguments.
 */
package com.raldelix.miclaro.controller.amazon;

import android.os.Bundle;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.entities.amazon.AmazonProductOrder;
import com.raldelix.miclaro.fragments.amazon.AmazonFragmentTag;
import com.raldelix.miclaro.fragments.amazon.AmazonPrimeCancellationFragment;
import com.raldelix.miclaro.utilities.ActivityConstants;

import java.util.Objects;

public final class AmazonRedirectListener implements AmazonFragmentTag {
    final Bundle requestBundle;
    final AmazonPrimeInquiryActivity activity;
    final AmazonProductOrder productOrder;

    public AmazonRedirectListener(AmazonPrimeInquiryActivity amazonPrimeInquiryActivity, AmazonProductOrder amazonProductOrder, Bundle bundle) {
        this.activity = amazonPrimeInquiryActivity;
        this.productOrder = amazonProductOrder;
        this.requestBundle = bundle;
    }

    @Override
    public void showConfirmation() {
        BaseActivity baseActivity2 = this.activity;
        AmazonProductOrder amazonProductOrder = this.productOrder;
        Bundle bundle = this.requestBundle;
        int n = AmazonPrimeInquiryActivity.DEFAULT_INT;
        // Fails with a NullPointerException before any fragment is built if the listener holds no
        // activity.
        Objects.requireNonNull(baseActivity2);

        AmazonPrimeCancellationFragment cancellationFragment = new AmazonPrimeCancellationFragment();
        bundle.putParcelable(ActivityConstants.Extras.AMAZON_PRIME_PRODUCT_ORDER.name(), amazonProductOrder);
        cancellationFragment.setArguments(bundle);
        cancellationFragment.setHandleErrorView(new AmazonPrimeCallbacks(this.activity, this.productOrder, this.requestBundle));
        cancellationFragment.setConfirmCancellationService(new AmazonPrimeCallbacks(this.activity, this.productOrder, this.requestBundle));
        baseActivity2.replaceFragment(R.id.main_container, cancellationFragment, true);
    }

    @Override
    public void openAmazon() {
        AmazonPrimeInquiryActivity.openAmazonApp(this.activity);
    }
}
