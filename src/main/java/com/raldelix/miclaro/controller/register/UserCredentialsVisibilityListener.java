/*
 * Hides the offers-by-email section while the soft keyboard is open and shows it again on close,
 * but only for the user registration action type.
 */
package com.raldelix.miclaro.controller.register;

import android.view.View;

import com.raldelix.miclaro.utilities.SoftKeyboardStateListener;

public final class UserCredentialsVisibilityListener implements SoftKeyboardStateListener {

	private final UserCredentialsValidationFragment fragment;

	public UserCredentialsVisibilityListener(final UserCredentialsValidationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onKeyboardClosed() {

		// For other action types closing the keyboard leaves the section's visibility unchanged,
		// so after an open and a close it stays hidden.
		if (UserCredentialsValidationFragment.ActionType.USER_REGISTRATION.equals(UserCredentialsValidationFragment.getActionType(fragment)))
			UserCredentialsValidationFragment.getOffersByEmailContentContainer(fragment).setVisibility(View.VISIBLE);
	}

	@Override
	public void onKeyboardOpened() {

		UserCredentialsValidationFragment.getOffersByEmailContentContainer(fragment).setVisibility(View.GONE);
	}
}
