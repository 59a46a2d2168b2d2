/*
 * Turns the two answers of an Amazon error prompt into actions on the token validation fragment:
 * continue retries the step named by the stored navigation value, and cancel closes the host
 * activity.
 */
package com.raldelix.miclaro.controller.register;

import android.app.Activity;

import com.raldelix.miclaro.entities.AmazonErrorNavigation;
import com.raldelix.miclaro.fragments.amazon.OnContinueOrCancelListener;

public final class AmazonErrorListener implements OnContinueOrCancelListener {

	private final TokenValidationFragment fragment;
	private final AmazonErrorNavigation amazonErrorNavigation;

	public AmazonErrorListener(final TokenValidationFragment fragment, final AmazonErrorNavigation amazonErrorNavigation) {
		this.fragment = fragment;
		this.amazonErrorNavigation = amazonErrorNavigation;
	}

	@Override
	public void onContinue() {

		// Only the two listed values lead to a retry; any other value shows the Amazon error again
		// as UNKNOWN.
		switch (amazonErrorNavigation) {

			case AMAZON_SEND_TOKEN_FAILED: {
				fragment.validateServiceToken();
				break;
			}
			case AMAZON_PRIME_VALIDATION_TOKEN: {
				fragment.validateMobileNumber();
				break;
			}
			default: {
				TokenValidationFragment.showAmazonError(fragment, AmazonErrorNavigation.UNKNOWN);
				break;
			}
		}
	}

	@Override
	public void onCancel() {
		// The result is set before finish so the calling activity receives RESULT_CANCELED.
		fragment.requireActivity().setResult(Activity.RESULT_CANCELED);
		fragment.requireActivity().finish();
	}
}
