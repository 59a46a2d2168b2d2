/*
 * Bundles the inquiry activity with one product order and one Bundle, so Amazon fragments can call
 * back into the activity through the error and button handler interfaces this class implements.
 * The order and the bundle are each stored twice, under two field names. All five fields are final
 * and are set only by the constructor.
 */
package com.raldelix.miclaro.controller.amazon;

import android.os.Bundle;

import com.raldelix.miclaro.entities.amazon.AmazonProductOrder;
import com.raldelix.miclaro.fragments.amazon.AmazonConfirmErrorHandler;
import com.raldelix.miclaro.fragments.amazon.AmazonInquiryButtonsHandler;
import com.raldelix.miclaro.fragments.amazon.AmazonInquiryErrorHandler;

public final class AmazonPrimeCallbacks implements AmazonConfirmErrorHandler, AmazonInquiryErrorHandler, AmazonInquiryButtonsHandler {
    public final AmazonPrimeInquiryActivity activity;
    public final Bundle bundle;
    public final AmazonProductOrder order;
    /** The same order and bundle under the names the Amazon fragments read. */
    public final AmazonProductOrder productOrder;
    public final Bundle extras;

    public AmazonPrimeCallbacks(AmazonPrimeInquiryActivity amazonPrimeInquiryActivity, AmazonProductOrder amazonProductOrder, Bundle bundle2) {
        this.activity = amazonPrimeInquiryActivity;
        this.order = amazonProductOrder;
        this.bundle = bundle2;
        this.productOrder = amazonProductOrder;
        this.extras = bundle2;
    }
}
