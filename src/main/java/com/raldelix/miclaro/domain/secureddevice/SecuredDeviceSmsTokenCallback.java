/*
 * Receives an SMS token validation result: the raw ApiResponse on failure, or the parsed
 * ValidateSecuredDeviceSmsTokenResponse on success.
 */
package com.raldelix.miclaro.domain.secureddevice;

import com.raldelix.miclaro.entities.secureddevice.ValidateSecuredDeviceSmsTokenResponse;
import com.raldelix.miclaro.networking.ApiResponse;

public interface SecuredDeviceSmsTokenCallback {
    void onFailureResponse(ApiResponse response);

    void onSuccessFullResponse(ValidateSecuredDeviceSmsTokenResponse response);
}
