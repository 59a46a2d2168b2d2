/*
 * Handles the token validation task: success resets the fragment's validation state from the
 * response, and an error shows a generic processing alert with an accept button.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class TokenValidationTaskListener implements GenericTaskCallback {

	private final TokenValidationFragment fragment;

	public TokenValidationTaskListener(final TokenValidationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTaskCompletedSuccessfully(final ApiResponse apiResponse) {

		fragment.resetValidationState(apiResponse);
	}

	@Override
	public void onTaskCompletedWithError(final ApiResponse apiResponse) {

		// The error response is not read, and the texts come from string resources, so every
		// failure shows the same alert.
		AppUtils.showAlertDialog(fragment.requireActivity(), R.string.empty_title, R.string.error_processing_request, R.string.accept);
	}
}
