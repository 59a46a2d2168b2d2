/*
 * Click handler for the privacy-policy buttons; the action code chooses whether the fragment's
 * policy is accepted or cancelled.
 */
package com.raldelix.miclaro.controller.privacypolicy;

import android.view.View;

/**
 * @see PrivacyPolicyFragment#onResume()
 */
public final class PrivacyPolicyClickListener implements View.OnClickListener {
	public final int action;//0 -> acceptPolicy
	public final PrivacyPolicyFragment fragment;
	public PrivacyPolicyClickListener(final PrivacyPolicyFragment fragment, final int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		// Any code other than 0 cancels; the fragment passes 1 for its cancel button.
		if (action == 0) {
			PrivacyPolicyFragment.acceptPolicy(fragment);
		} else {
			PrivacyPolicyFragment.cancelPolicy(fragment);
		}
	}
}
