/*
 * Fetches the Amazon Prime product order for a user and msisdn as a use case: execute creates an
 * AmazonPrimeInquiry with the stored values and an InquiryCallback. That callback forwards the
 * order on success and maps failure to a UseCaseErrorTypes value.
 */
package com.raldelix.miclaro.domain.amazon;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.amazon.AmazonPrimeInquiry;
import com.raldelix.miclaro.asynctask.amazon.InquiryCallback;
import com.raldelix.miclaro.domain.JUseCase;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.amazon.AmazonProductOrder;
import com.raldelix.miclaro.entities.gson.response.MessageError;

public class GetAmazonPrimeInquiryUseCase implements JUseCase<AmazonProductOrder> {
    private final Activity activity;
    private final String userId;
    private final String msisdn;

    public GetAmazonPrimeInquiryUseCase(Activity activity, String userId, String msisdn) {
        this.activity = activity;
        this.userId = userId;
        this.msisdn = msisdn;
    }

    @Override
    public void execute(UseCaseExecuteCallback<AmazonProductOrder> callback) {
        new AmazonPrimeInquiry(activity, userId, msisdn, new InquiryCallback() {
            @Override
            public void onFailure(MessageError error) {
                // Any MessageError collapses to SERVER_ERROR, so callers cannot tell failure
                // causes apart.
                callback.onFailure(UseCaseErrorTypes.SERVER_ERROR);
            }

            @Override
            public void onSuccess(AmazonProductOrder productOrder) {
                // The AmazonProductOrder reaches the caller as received.
                callback.onSuccess(productOrder);
            }
        });
    }
}
