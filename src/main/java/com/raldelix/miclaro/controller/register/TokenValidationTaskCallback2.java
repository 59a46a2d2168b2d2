/*
 * Passes the response of a successful request to the token validation screen's reset. On failure
 * it only shows a generic error dialog with an accept button, and the screen's state is left as it
 * was.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class TokenValidationTaskCallback2 implements GenericTaskCallback {

    final TokenValidationFragment fragment;

    public TokenValidationTaskCallback2(TokenValidationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse response) {
        // The whole response is handed over; resetValidationState chooses what to read from it.
        this.fragment.resetValidationState(response);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        AppUtils.showErrorDialog(this.fragment.requireActivity(), R.string.empty_title, R.string.error_processing_request, R.string.accept);
    }

}
