/*
 * Handles a task started from the token validation error screen. A successful response is passed
 * on to the screen's action listener, and any error shows a generic error dialog with a close
 * button.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class TokenErrorDialogCallback
        implements GenericTaskCallback {

    final TokenValidationErrorFragment fragment;

    public TokenErrorDialogCallback(TokenValidationErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse response) {
        TokenValidationErrorFragment.getOnActionSelectedListenerCallback(this.fragment).onTaskResult(response);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        // No response code is checked here; every failure gets the same dialog.
        AppUtils.showErrorDialog(TokenValidationErrorFragment.getHostActivity(this.fragment), R.string.empty_title,
                R.string.error_processing_request, R.string.close_capitalized);
    }
}
