/*
 * Handles the two answers of a registration dialog for RegisterActivity: both notify the activity,
 * and confirm also starts the registration screen again.
 */
package com.raldelix.miclaro.controller.register;

import android.content.Intent;

import com.raldelix.miclaro.controller.recoverpassword.DialogActionListener;

public final class RegisterNavigationCallback implements DialogActionListener {

	public RegisterNavigationCallback(final RegisterActivity activity) {
		this.activity = activity;
	}

	private final RegisterActivity activity;

	@Override
	public void onCancel() {

		activity.onDialogConfirmed();
	}

	@Override
	public void onConfirm() {

		// restart the registration flow on top of the stack
		Intent intent = new Intent(activity, RegisterActivity.class);
		// With CLEAR_TOP, if a RegisterActivity is already in the task, the activities above it
		// are finished when the new one starts.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.onDialogConfirmed();
		activity.startActivity(intent);
	}
}
