package com.raldelix.miclaro.fragments.login;

import android.view.View;

/**
 * actionId picks the handler, as FullLoginFragment.onResume assigns them: 0 biometrics, 1 login,
 * 2 lite login, 3 forgot password, 4 register, 5 other apps, any other the password eye icon.
 */
public final class FullLoginClickListener implements View.OnClickListener {
	public final FullLoginFragment fragment;
	public final int actionId;

	public FullLoginClickListener(FullLoginFragment fragment, int actionId) {
		this.actionId = actionId;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (actionId) {
			case 0: {
				fragment.validateUsername();
				break;
			}
			case 1: {
				fragment.attemptManualLogin();
				break;
			}
			case 2: {
				fragment.openLiteLogin();
				break;
			}
			case 3: {
				fragment.openRecoverCredentials();
				break;
			}
			case 4: {
				fragment.openRegistration();
				break;
			}
			case 5: {
				fragment.loadOtherApps();
				break;
			}
			// Any other value, negative ones included, toggles the password's visibility.
			default: {
				fragment.togglePasswordVisibility();
				break;
			}
		}
	}
}
