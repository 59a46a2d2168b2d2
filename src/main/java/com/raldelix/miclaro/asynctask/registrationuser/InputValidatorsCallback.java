/*
 * Receives the outcome of a validator fetch: onSuccess with the parsed validators for a 200 reply,
 * and onFailure with an error object otherwise.
 */
package com.raldelix.miclaro.asynctask.registrationuser;

import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.users.inputvalidation.InputValidators;

public interface InputValidatorsCallback {
    void onSuccess(InputValidators inputValidators);

    void onFailure(MessageError messageError);
}
