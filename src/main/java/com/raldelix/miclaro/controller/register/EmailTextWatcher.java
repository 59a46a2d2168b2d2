/*
 * Rechecks the email field of EmailValidationFragment on each change, switching between the red
 * error state and the neutral black border, and then refreshes the continue button.
 */
package com.raldelix.miclaro.controller.register;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.StringUtils;

public final class EmailTextWatcher implements TextWatcher {

	private final EmailValidationFragment fragment;

	public EmailTextWatcher(final EmailValidationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) { }

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

		// set email error message, according to state
		if (!StringUtils.isValidEmail(EmailValidationFragment.getEdtEmail(fragment).getText().toString()) && !TextUtils.isEmpty(EmailValidationFragment.getEdtEmail(fragment).getText().toString()))
			fragment.showEmailError(EmailValidationFragment.getEmailInvalidMessage(fragment));
		else {

			// Empty text is not treated as an error, so clearing the field restores the black
			// border and hides the message.
			EmailValidationFragment.getInputViewContainer(fragment).setBackgroundResource(R.drawable.outline_1dp_border_black_6dp_radius);
			EmailValidationFragment.getErrorMessageContainer(fragment).setVisibility(View.GONE);
		}

		// Runs after either branch, so the button always follows the current text, including while
		// an error is showing.
		fragment.updateContinueButtonState();
	}

	@Override
	public void afterTextChanged(final Editable s) { }
}
