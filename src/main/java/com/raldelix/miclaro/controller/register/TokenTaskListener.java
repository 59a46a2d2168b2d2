/*
 * Relays the outcome of a token task to the token fragment. A success marks the token as
 * validated, and an error is handed on, with its response, for resend-error handling.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;

public final class TokenTaskListener implements GenericTaskCallback {
    final TokenValidationFragment fragment;

    public TokenTaskListener(TokenValidationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse response) {
        TokenValidationFragment.onTokenValidated(fragment);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        TokenValidationFragment.handleResendError(fragment, response);
    }
}
