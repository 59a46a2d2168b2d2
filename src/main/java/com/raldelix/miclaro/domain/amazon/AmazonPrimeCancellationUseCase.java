/*
 * Turns the Amazon Prime cancellation call into a use case: the stored activity, user id and
 * msisdn go to an AmazonPrimeCancellation, and its CancellationCallback results are forwarded to
 * the caller's UseCaseExecuteCallback with no payload.
 */
package com.raldelix.miclaro.domain.amazon;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.amazon.AmazonPrimeCancellation;
import com.raldelix.miclaro.asynctask.amazon.CancellationCallback;
import com.raldelix.miclaro.domain.JUseCase;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.gson.response.MessageError;

public class AmazonPrimeCancellationUseCase implements JUseCase<Void> {
    private final Activity activity;
    private final String userId;
    private final String msisdn;

    public AmazonPrimeCancellationUseCase(Activity activity, String userId, String msisdn) {
        this.activity = activity;
        this.userId = userId;
        this.msisdn = msisdn;
    }

    @Override
    public void execute(UseCaseExecuteCallback<Void> callback) {
        new AmazonPrimeCancellation(activity, userId, msisdn, new CancellationCallback() {
            @Override
            public void onFailure(MessageError error) {
                // The MessageError is discarded and reported as SERVER_ERROR, whatever it held.
                callback.onFailure(UseCaseErrorTypes.SERVER_ERROR);
            }

            @Override
            public void onSuccess() {
                // The output type is Void, so success carries null and only signals completion.
                callback.onSuccess(null);
            }
        });
    }
}
