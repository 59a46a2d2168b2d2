/*
 * Handles a task started from the token validation error screen and separates a 403 response from
 * other failures. Success forwards the response to the screen's action listener. An error opens
 * either the invalid-token dialog or a generic error dialog.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class TokenErrorForbiddenCallback
        implements GenericTaskCallback {

    final TokenValidationErrorFragment fragment;


    public TokenErrorForbiddenCallback(TokenValidationErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse response) {
        TokenValidationErrorFragment.getOnActionSelectedListenerCallback(this.fragment).onTaskResult(response);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        // HTTP 403 goes to SessionInvalidator's invalid-token dialog; any other code, such as 500,
        // shows the generic dialog with a close button.
        if (403 == apiResponse.getResponseCode()) {
            SessionInvalidator.showInvalidTokenDialog(TokenValidationErrorFragment.getHostActivity(this.fragment));
        } else {
            AppUtils.showErrorDialog(TokenValidationErrorFragment.getHostActivity(this.fragment), R.string.empty_title,
                    R.string.error_processing_request, R.string.close_capitalized);
        }
    }

}
