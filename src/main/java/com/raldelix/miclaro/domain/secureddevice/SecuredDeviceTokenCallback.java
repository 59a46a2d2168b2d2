/*
 * Reports a secured-device token outcome: a MessageError on failure, and no data on success.
 */
package com.raldelix.miclaro.domain.secureddevice;

import com.raldelix.miclaro.entities.gson.response.MessageError;

public interface SecuredDeviceTokenCallback {
    void onFailureResponse(MessageError error);

    void onSuccessFullResponse();
}
