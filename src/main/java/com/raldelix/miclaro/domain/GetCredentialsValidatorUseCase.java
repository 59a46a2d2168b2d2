/*
 * Loads the input validation rules for the inputs named by an InputValidatorsIdentifier. execute
 * passes the identifier to a CredentialsValidatorLauncher and relays its InputValidatorsCallback
 * to the caller. The InputValidators it receives are passed on unchanged, and any error becomes
 * SERVER_ERROR.
 */
package com.raldelix.miclaro.domain;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.registrationuser.CredentialsValidatorLauncher;
import com.raldelix.miclaro.asynctask.registrationuser.InputValidatorsCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.InputValidatorsIdentifier;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.users.inputvalidation.InputValidators;

public class GetCredentialsValidatorUseCase implements JUseCase<InputValidators> {

    private final Activity activity;

    private final InputValidatorsIdentifier validatorsIdentifier;

    public GetCredentialsValidatorUseCase(Activity activity,
                                          InputValidatorsIdentifier validatorsIdentifier) {
        this.activity = activity;
        this.validatorsIdentifier = validatorsIdentifier;
    }

    @Override
    public void execute(UseCaseExecuteCallback<InputValidators> callback) {

        new CredentialsValidatorLauncher(activity, validatorsIdentifier, new InputValidatorsCallback() {
            @Override
            public void onFailure(MessageError error) {
                // The other launcher-based use cases here report NETWORK_FAILED, but this one maps
                // every failure to SERVER_ERROR and discards the MessageError.
                callback.onFailure(UseCaseErrorTypes.SERVER_ERROR);
            }

            @Override
            public void onSuccess(InputValidators inputValidators) {
                callback.onSuccess(inputValidators);
            }
        });

    }
}
