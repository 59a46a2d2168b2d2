/*
 * Shows a TextInputLayout's end icon only while its field holds text and hides it again once the
 * field is cleared.
 */
package com.raldelix.miclaro.controller.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public class EndIconTextWatcher implements TextWatcher {

	private final TextInputLayout layoutContainer;

	public EndIconTextWatcher(final TextInputLayout layoutContainer) {
		this.layoutContainer = layoutContainer;
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

	}

	@Override
	public void afterTextChanged(final Editable s) {
		// Checked after every edit; a null or zero-length Editable counts as empty, so deleting
		// the last character hides the icon.
		final boolean visible = (s != null) && (s.length() > 0);
		layoutContainer.setEndIconVisible(visible);
	}
}
