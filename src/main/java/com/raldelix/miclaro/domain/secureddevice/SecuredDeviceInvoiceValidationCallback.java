/*
 * Receives an invoice validation result, passing the raw ApiResponse on both failure and success.
 */
package com.raldelix.miclaro.domain.secureddevice;

import com.raldelix.miclaro.networking.ApiResponse;

public interface SecuredDeviceInvoiceValidationCallback {
    void onFailureResponse(ApiResponse response);

    void onSuccessfulResponse(ApiResponse response);
}
