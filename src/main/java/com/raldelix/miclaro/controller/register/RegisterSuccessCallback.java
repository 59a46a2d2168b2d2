/*
 * When the registration success dialog is confirmed, sets the activity result to OK, copies the
 * document identifier and type from the Subscription singleton into the supplied bundle, and then
 * notifies the activity; cancelling does nothing.
 */
package com.raldelix.miclaro.controller.register;

import android.app.Activity;
import android.os.Bundle;

import com.raldelix.miclaro.controller.recoverpassword.DialogActionListener;
import com.raldelix.miclaro.entities.subscriptions.Subscription;

public final class RegisterSuccessCallback implements DialogActionListener {

	final RegisterActivity activity;
	private final Bundle bundle;

	public RegisterSuccessCallback(final RegisterActivity activity, final Bundle bundle) {
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onConfirm() {

		activity.setResult(Activity.RESULT_OK);

		// user document information
		Subscription subscription = Subscription.getInstance();
		// The supplied bundle is written in place under fully qualified keys, which readers must
		// match exactly.
		bundle.putString("com.raldelix.miclaro.EXTRA_USER_DOCUMENT_IDENTIFIER", subscription.getDocumentIdentifier());
		bundle.putString("com.raldelix.miclaro.USER_DOCUMENT_IDENTIFICATION_TYPE", subscription.getDocumentType());

		activity.onDialogConfirmed();
	}
}
