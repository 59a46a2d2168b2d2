/*
 * Asks for Amazon Prime eligibility as a use case: execute builds an AmazonPrimeEligibility from
 * the stored activity and relays its EligibilityCallback to the caller, passing
 * AmazonSubscriptions through unchanged on success.
 */
package com.raldelix.miclaro.domain.amazon;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.amazon.AmazonPrimeEligibility;
import com.raldelix.miclaro.asynctask.amazon.EligibilityCallback;
import com.raldelix.miclaro.domain.JUseCase;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.amazon.AmazonSubscriptions;

public class GetAmazonPrimeEligibilityUseCase implements JUseCase<AmazonSubscriptions> {
    private final Activity activity;

    public GetAmazonPrimeEligibilityUseCase(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(UseCaseExecuteCallback<AmazonSubscriptions> callback) {
        new AmazonPrimeEligibility(activity, new EligibilityCallback() {
            @Override
            public void onFailure() {
                // This failure callback carries no detail, so the use case can only report
                // SERVER_ERROR.
                callback.onFailure(UseCaseErrorTypes.SERVER_ERROR);
            }

            @Override
            public void onSuccess(AmazonSubscriptions subscriptions) {
                // The subscriptions object is passed on as received, with no null check.
                callback.onSuccess(subscriptions);
            }
        });
    }
}
