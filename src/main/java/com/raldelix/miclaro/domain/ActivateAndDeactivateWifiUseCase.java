/*
 * Wraps one request that carries a customer, a subscription, a modem serial number and a prepared
 * request body. execute hands these values and a listener to an AsyncTaskLauncher. The listener
 * turns its two outcomes into calls on the caller's UseCaseExecuteCallback: any error becomes
 * NETWORK_FAILED, and success becomes a null payload.
 */
package com.raldelix.miclaro.domain;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskLauncher;
import com.raldelix.miclaro.asynctask.MessageResultListener;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.domain.models.UseCaseResponse;
import com.raldelix.miclaro.entities.gson.body.ActivateDeactivateBodyRequest;
import com.raldelix.miclaro.entities.gson.response.MessageError;

public class ActivateAndDeactivateWifiUseCase implements JUseCase<UseCaseResponse<Void>> {

    private final Activity activity;

    private final String customerId, subscriptionId, serialNumber;

    /**
     * Passed to the launcher as given; this class never reads or changes it.
     */
    private final ActivateDeactivateBodyRequest bodyRequest;

    public ActivateAndDeactivateWifiUseCase(Activity activity,
                                            String customerId,
                                            String subscriptionId,
                                            String serialNumber,
                                            ActivateDeactivateBodyRequest bodyRequest) {
        this.activity = activity;
        this.customerId = customerId;
        this.subscriptionId = subscriptionId;
        this.serialNumber = serialNumber;
        this.bodyRequest = bodyRequest;
    }

    @Override
    public void execute(UseCaseExecuteCallback<UseCaseResponse<Void>> callback) {

        // The launcher is not stored, so the caller learns the outcome only through this listener.
        new AsyncTaskLauncher(activity, customerId, subscriptionId, serialNumber, bodyRequest, new MessageResultListener() {
            @Override
            public void onFailure(MessageError error) {
                // The MessageError detail is dropped, so every failure looks the same to the
                // caller.
                callback.onFailure(UseCaseErrorTypes.NETWORK_FAILED);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });

    }
}
