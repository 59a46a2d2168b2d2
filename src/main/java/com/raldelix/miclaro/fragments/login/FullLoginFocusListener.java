/*
 * Forwards focus changes to the fragment. A focusId of 0 restyles the username background, and any
 * other value restyles the password background.
 */
package com.raldelix.miclaro.fragments.login;

import android.view.View;

public final class FullLoginFocusListener implements View.OnFocusChangeListener {
	public final FullLoginFragment fragment;
	public final int focusId;

	public FullLoginFocusListener(FullLoginFragment fullLoginFragment, int focusId) {
		this.focusId = focusId;
		this.fragment = fullLoginFragment;
	}

	@Override
	public final void onFocusChange(View view, boolean isFocused) {
		switch (focusId) {
			case 0: {
				fragment.updateUserNameBackground(isFocused);
				break;
			}
			default: {
				fragment.updatePasswordBackground(isFocused);
				break;
			}
		}
	}
}
