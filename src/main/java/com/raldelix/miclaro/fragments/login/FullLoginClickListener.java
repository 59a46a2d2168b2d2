package com.raldelix.miclaro.fragments.login;

import android.view.View;

/**
 * actionId picks the handler: 0 login, 1 forgot password, 2 forgot username, 3 register, 4
 * fingerprint, 5 show password.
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
				FullLoginFragment.onLoginButtonClick(fragment);
				break;
			}
			case 1: {
				FullLoginFragment.onForgotPasswordClick(fragment);
				break;
			}
			case 2: {
				FullLoginFragment.onForgotUsernameClick(fragment);
				break;
			}
			case 3: {
				FullLoginFragment.onRegisterClick(fragment);
				break;
			}
			case 4: {
				FullLoginFragment.onFingerprintClick(fragment);
				break;
			}
			case 5: {
				FullLoginFragment.onShowPasswordClick(fragment);
				break;
			}
			// Any other value, negative ones included, opens help.
			default: {
				FullLoginFragment.onHelpClick(fragment);
				break;
			}
		}
	}
}
