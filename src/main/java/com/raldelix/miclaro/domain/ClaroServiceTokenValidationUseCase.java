/*
 * Validates a service token for a service number and a document number, optionally while
 * credentials are being recovered. execute reduces the service number to its plain form with
 * StringFormatter, then hands everything to a ServiceTokenValidatorLauncher. It forwards the
 * ApiResponse unchanged on both success and failure, so the caller inspects the raw response
 * rather than a UseCaseErrorTypes value.
 */
package com.raldelix.miclaro.domain;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.NetworkCallback;
import com.raldelix.miclaro.asynctask.ServiceTokenValidatorLauncher;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.networking.ApiResponse;

public class ClaroServiceTokenValidationUseCase
        implements ServiceTokenUseCase<ApiResponse> {

    private final Activity activity;
    private final String serviceNumber, documentNumber;
    /**
     * Passed to the launcher as is; this class never branches on it.
     */
    private final boolean isRecoveringCredentials;

    public ClaroServiceTokenValidationUseCase(Activity activity,
                                              String serviceNumber,
                                              String documentNumber,
                                              boolean isRecoveringCredentials) {
        this.activity = activity;
        this.serviceNumber = serviceNumber;
        this.documentNumber = documentNumber;
        this.isRecoveringCredentials = isRecoveringCredentials;
    }

    @Override
    public void execute(ServiceTokenUseCaseExecuteCallback<ApiResponse> callback) {

        new ServiceTokenValidatorLauncher(activity,
                StringFormatter.getPlainPhoneNumber(activity, serviceNumber),
                documentNumber, isRecoveringCredentials, new NetworkCallback() {

            @Override
            public void onFailure(ApiResponse response) {
                callback.onFailure(response);
            }

            @Override
            public void onSuccess(ApiResponse response) {
                callback.onSuccess(response);
            }
        });

    }
}
