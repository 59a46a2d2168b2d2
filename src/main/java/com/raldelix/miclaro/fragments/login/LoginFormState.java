/*
 * Mutable holder for what the login form collected; every field is public except the fingerprint
 * flag, which goes through its accessor pair.
 */
package com.raldelix.miclaro.fragments.login;

public final class LoginFormState {
	public String username;
	public String password;
	public FullLoginFragment.LoginMethod loginMethod;
	private boolean isFingerprintAuthEnable;

	public final boolean isFingerprintAuthEnable() {
		return this.isFingerprintAuthEnable;
	}

	public final void setFingerprintAuthEnable(boolean fingerprintEnable) {
		this.isFingerprintAuthEnable = fingerprintEnable;
	}
}
