/*
 * Wraps the request that changes an SSID's visibility as a use case: the constructor only stores
 * the customer, subscription, serial number and body, and execute hands them to an
 * AsyncTaskLauncher along with an adapter that turns its MessageErrorResultCallback events into
 * UseCaseExecuteCallback events.
 */
package com.raldelix.miclaro.domain;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskLauncher;
import com.raldelix.miclaro.asynctask.MessageErrorResultCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.domain.models.UseCaseResponse;
import com.raldelix.miclaro.entities.gson.bodyrequest.HideAndShowSSIDBodyRequest;
import com.raldelix.miclaro.entities.gson.response.MessageError;

public class SSIDVisibilityUseCase implements JUseCase<UseCaseResponse<Void>> {
    private final Activity activity;
    private final String customerId;
    private final String subscriptionId;
    private final String serialNumber;
    private final HideAndShowSSIDBodyRequest bodyRequest;

    public SSIDVisibilityUseCase(Activity activity, String customerId, String subscriptionId, String serialNumber, HideAndShowSSIDBodyRequest bodyRequest) {
        this.activity = activity;
        this.customerId = customerId;
        this.subscriptionId = subscriptionId;
        this.serialNumber = serialNumber;
        this.bodyRequest = bodyRequest;
    }

    @Override
    public void execute(UseCaseExecuteCallback<UseCaseResponse<Void>> callback) {
        // execute keeps no reference to the launcher, so the caller hears back only through
        // callback.
        new AsyncTaskLauncher(activity, customerId, subscriptionId, serialNumber, bodyRequest, new MessageErrorResultCallback() {
            @Override
            public void onFailure(MessageError error) {
                // The MessageError is dropped, so every failure reports NETWORK_FAILED.
                callback.onFailure(UseCaseErrorTypes.NETWORK_FAILED);
            }

            @Override
            public void onSuccess() {
                // Success passes null rather than a UseCaseResponse, so callers can only react to
                // the event itself.
                callback.onSuccess(null);
            }
        });
    }
}
