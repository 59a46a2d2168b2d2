/*
 * Handles a token resend: success restarts the resend timer and clears the entered key, and
 * failure goes to the fragment's resend error handling.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;

public final class TokenValidationResultListener implements GenericTaskCallback {

	private final TokenValidationFragment fragment;

	public TokenValidationResultListener(final TokenValidationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTaskCompletedSuccessfully(final ApiResponse apiResponse) {

		// The timer is restarted before the key is cleared.
		fragment.startResendTimer();

		fragment.clearValidationKey();
	}

	@Override
	public void onTaskCompletedWithError(final ApiResponse apiResponse) {

		TokenValidationFragment.handleResendError(fragment, apiResponse);
	}
}
