/*
 * Turns the registration task's outcome into a result screen on RegisterActivity, passing the same
 * API response with either a success or a failure action type.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.controller.recoverpassword.AssistanceGeneralInformationFragment;
import com.raldelix.miclaro.networking.ApiResponse;

public final class RegisterTaskListener implements GenericTaskCallback {

	private final RegisterActivity activity;

	public RegisterTaskListener(final RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskCompletedSuccessfully(final ApiResponse apiResponse) {

		// Both branches pass the response on unchanged; only the action type differs.
		RegisterActivity.showRegistrationResult(activity, AssistanceGeneralInformationFragment.ActionType.REGISTER_SUCCESS, apiResponse);
	}

	@Override
	public void onTaskCompletedWithError(final ApiResponse apiResponse) {

		RegisterActivity.showRegistrationResult(activity, AssistanceGeneralInformationFragment.ActionType.REGISTER_FAILURE, apiResponse);
	}
}
