/*
 * Relays a finished request for TokenValidationErrorFragment. A successful ApiResponse goes
 * unchanged to the fragment's action-selected listener through onTaskResult. An error shows a
 * generic processing-error dialog over the host activity and is not passed to the listener.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class TokenValidationErrorFallbackCallback implements GenericTaskCallback {

    final TokenValidationErrorFragment fragment;

    public TokenValidationErrorFallbackCallback(TokenValidationErrorFragment tokenValidationErrorFragment) {
        this.fragment = tokenValidationErrorFragment;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse apiResponse) {
        // The listener receives the whole response, so reading its content is left to it.
        TokenValidationErrorFragment.getOnActionSelectedListenerCallback(this.fragment).onTaskResult(apiResponse);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        AppUtils.showMessageDialog(TokenValidationErrorFragment.getHostActivity(this.fragment), R.string.empty_title, R.string.error_processing_request, R.string.close_capitalized);
    }
}
