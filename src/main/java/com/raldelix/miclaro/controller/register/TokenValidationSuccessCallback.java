/*
 * On a successful request, resets the token attempt counter to 3 and stores an SMS parser built
 * from the response content; on error it shows a generic dialog with a close button.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class TokenValidationSuccessCallback implements GenericTaskCallback {

    final TokenValidationFragment fragment;

    public TokenValidationSuccessCallback(TokenValidationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse response) {
        TokenValidationFragment.setAttempts(this.fragment, 3);
        // The response content must be a String; the parser stored here is the one later passed in
        // when an SMS body arrives.
        TokenValidationFragment.setSmsContentParser(this.fragment,
                com.bumptech.glide.g_2.parseSmsParserMessage((String) response.getResponseContent()));
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        AppUtils.showErrorDialog(TokenValidationFragment.getActivityContext(this.fragment), R.string.empty_title,
                R.string.error_processing_request, R.string.close_capitalized);
    }

}
