/*
 * Receives a SIM card validation result: the raw ApiResponse on failure, or a parsed
 * SimCardValidationResponse on success.
 */
package com.raldelix.miclaro.domain.secureddevice;

import com.raldelix.miclaro.entities.secureddevice.SimCardValidationResponse;
import com.raldelix.miclaro.networking.ApiResponse;

public interface SimCardValidationCallBack {
    void onFailureResponse(ApiResponse response);

    void onSuccessFullResponse(SimCardValidationResponse response);
}
