/*
 * Sends a modem's serial number to an OperativeModemLogLauncher and adapts its
 * LogConditionOperativeModemCallback to the caller's UseCaseExecuteCallback.
 */
package com.raldelix.miclaro.domain;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.OperativeModemLogLauncher;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.domain.outage.UseCase;
import com.raldelix.miclaro.entities.gson.response.MessageError;

public class LogConditionPperativeModemUseCase implements UseCase<String> {

    private final Activity activity;

    private final String serialNumber;

    public LogConditionPperativeModemUseCase(Activity activity, String serialNumber) {
        this.activity = activity;
        this.serialNumber = serialNumber;
    }

    @Override
    public void execute(UseCaseExecuteCallback<String> callback) {

        new OperativeModemLogLauncher(activity, serialNumber, new LogConditionOperativeModemCallback() {
            @Override
            public void onFailureResponse(MessageError error) {
                // The MessageError is discarded, and every failure is reported as UNKNOWN.
                callback.onFailure(UseCaseErrorTypes.UNKNOWN);
            }

            @Override
            public void onSuccessFullResponse() {
                // The result carries no data, so success is signalled with an empty string to fit
                // UseCase<String>.
                callback.onSuccess("");
            }
        });
    }
}
