/*
 * Receives the result of the Prime cancellation request started by cancelPrimeSubscription. Both
 * outcomes first dismiss the loading dialog the activity showed. A failure shows the cancellation
 * error screen with the order and the caller's Bundle. A success marks the activity as cancelled
 * and reruns the inquiry, so the screen shown afterwards comes from the new inquiry result through
 * handleErrorCode.
 */
package com.raldelix.miclaro.controller.amazon;

import android.os.Bundle;

import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.AmazonErrorNavigation;
import com.raldelix.miclaro.entities.amazon.AmazonProductOrder;

public final class CancellationUseCaseCallback implements UseCaseExecuteCallback {
    final AmazonPrimeInquiryActivity inquiryActivity;
    final LoadingDialog loadingDialog;
    final AmazonProductOrder productOrder;
    final Bundle requestBundle;

    public CancellationUseCaseCallback(AmazonPrimeInquiryActivity amazonPrimeInquiryActivity, LoadingDialog loadingDialog2, AmazonProductOrder amazonProductOrder, Bundle bundle) {
        this.inquiryActivity = amazonPrimeInquiryActivity;
        this.loadingDialog = loadingDialog2;
        this.productOrder = amazonProductOrder;
        this.requestBundle = bundle;
    }

    @Override
    public void onFailure(UseCaseErrorTypes useCaseErrorTypes) {
        this.loadingDialog.dismissDialog();
        AmazonPrimeInquiryActivity amazonPrimeInquiryActivity = this.inquiryActivity;
        AmazonErrorNavigation amazonErrorNavigation = AmazonErrorNavigation.AMAZON_PRIME_CANCELLATION;
        AmazonProductOrder amazonProductOrder = this.productOrder;
        Bundle bundle = this.requestBundle;
        int n = AmazonPrimeInquiryActivity.DEFAULT_INT;

        amazonPrimeInquiryActivity.showErrorFragment(amazonErrorNavigation, amazonProductOrder, bundle);
    }

    @Override
    public void onSuccess(Object object) {
        // The success value is cast to Void and carries no data; only the fact of success is used.
        Void object2 = (Void) object;
        this.loadingDialog.dismissDialog();
        // The flag must be set before the reload so that handleErrorCode, when it handles the
        // reload's result, passes true to the confirmation fragment.
        AmazonPrimeInquiryActivity.markCancellation(this.inquiryActivity);
        this.inquiryActivity.loadPrimeInquiry();
    }
}
