/*
 * Receives the outcome of a secured-device service types request: the raw ApiResponse on failure,
 * or the parsed list of service types on success.
 */
package com.raldelix.miclaro.domain.secureddevice;

import com.raldelix.miclaro.entities.secureddevice.SecuredDeviceServiceType;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.List;

public interface GetSecuredDeviceServiceTypesCallback {
    void onFailureResponse(ApiResponse response);

    void onSuccessFullResponse(List<SecuredDeviceServiceType> list);
}
