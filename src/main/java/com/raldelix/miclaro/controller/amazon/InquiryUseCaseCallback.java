/*
 * Receives the result of the Prime inquiry started by loadPrimeInquiry and turns it into a screen.
 * Both outcomes first dismiss the loading dialog. A failure shows the AMAZON_PRIME_INQUIRY error
 * with no order. A success reads the order detail's result code and finds the first
 * AmazonErrorCodes constant whose error value equals it. That constant, possibly null, goes with
 * the order and the request Bundle to handleErrorCode.
 */
package com.raldelix.miclaro.controller.amazon;

import android.os.Bundle;

import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.AmazonErrorNavigation;
import com.raldelix.miclaro.entities.amazon.AmazonErrorCodes;
import com.raldelix.miclaro.entities.amazon.AmazonProductOrder;

import java.util.Objects;

public final class InquiryUseCaseCallback implements UseCaseExecuteCallback {
    final AmazonPrimeInquiryActivity inquiryActivity;
    final Bundle requestBundle;
    final LoadingDialog loadingDialog;

    public InquiryUseCaseCallback(AmazonPrimeInquiryActivity amazonPrimeInquiryActivity, LoadingDialog loadingDialog2, Bundle bundle) {
        this.inquiryActivity = amazonPrimeInquiryActivity;
        this.loadingDialog = loadingDialog2;
        this.requestBundle = bundle;
    }

    @Override
    public void onFailure(UseCaseErrorTypes useCaseErrorTypes) {
        this.loadingDialog.dismissDialog();
        this.inquiryActivity.showErrorFragment(AmazonErrorNavigation.AMAZON_PRIME_INQUIRY, null, this.requestBundle);
    }

    @Override
    public void onSuccess(Object object) {
        AmazonProductOrder amazonProductOrder = (AmazonProductOrder) object;
        this.loadingDialog.dismissDialog();

        AmazonPrimeInquiryActivity amazonPrimeInquiryActivity = inquiryActivity;
        Bundle bundle = this.requestBundle;
        int n = AmazonPrimeInquiryActivity.DEFAULT_INT;
        Objects.requireNonNull(amazonPrimeInquiryActivity);
        // Only an IllegalArgumentException raised during the lookup or inside handleErrorCode is
        // turned into the generic error screen.
        try {
            String string = amazonProductOrder.getAmazonProductOrderDetail().getResultCode();
            AmazonErrorCodes[] errorCodes = AmazonErrorCodes.values();
            int length = errorCodes.length;

            AmazonErrorCodes amazonErrorCodes = null;
            // Linear scan in declaration order; the first equal value wins. A result code that
            // matches no constant, including a null one, leaves amazonErrorCodes null, and
            // handleErrorCode shows that as the UNKNOWN error. For example, a code equal to
            // ACTIVE's error value selects ACTIVE and leads to the detail fragment.
            for (int i = 0; i < length; ++i) {
                AmazonErrorCodes errorCode2 = errorCodes[i];
                if (errorCode2.getErrorValue().equals(string)) {
                    amazonErrorCodes = errorCode2;
                    break;
                }
            }
            amazonPrimeInquiryActivity.handleErrorCode(amazonErrorCodes, amazonProductOrder, bundle);
        } catch (IllegalArgumentException e) {
            amazonPrimeInquiryActivity.showErrorFragment(AmazonErrorNavigation.UNKNOWN, null, bundle);
        }
    }
}
