/*
 * Two-outcome listener for the operative modem log request: onFailureResponse carries a
 * MessageError, and onSuccessFullResponse carries nothing.
 */
package com.raldelix.miclaro.domain;

import com.raldelix.miclaro.entities.gson.response.MessageError;

public interface LogConditionOperativeModemCallback {

    void onFailureResponse(MessageError error);

    void onSuccessFullResponse();
}
