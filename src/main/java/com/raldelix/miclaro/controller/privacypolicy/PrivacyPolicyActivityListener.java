/*
 * Privacy-policy listener for the activity: accepting does nothing, while cancelling reports a
 * confirmed dialog to the activity.
 */
package com.raldelix.miclaro.controller.privacypolicy;

/**
 * Listener used by {@link PrivacyPolicyActivity}; accepting does nothing.
 */
public final class PrivacyPolicyActivityListener implements PrivacyPolicyListener {
	final PrivacyPolicyActivity activity;

	public PrivacyPolicyActivityListener(final PrivacyPolicyActivity activity) {
		this.activity = activity;
	}
	@Override public final void onAccept() {

	}
	@Override public final void onCancel() {
		// Cancelling is forwarded as onDialogConfirmed on the activity.
		activity.onDialogConfirmed();
	}
}
