package com.raldelix.miclaro.authentication.fingerprint.gms;

import androidx.biometric.BiometricPrompt;

import com.raldelix.miclaro.authentication.FingerprintAuthCallback;
import com.raldelix.miclaro.authentication.fingerprint.AuthResponseContract;
import com.raldelix.miclaro.authentication.fingerprint.FingerprintAuthServiceProvider;

/**
 * Biometric authentication callback used with Google Mobile Services facilities.
 */

public final class GmsAuthCallback extends BiometricPrompt.AuthenticationCallback
{
	/**
	 * Always a FingerprintAuthCallback, since the constructor only accepts that type, so the casts
	 * below cannot fail.
	 */
	final AuthResponseContract responseContract;
	final GmsAuthUtils         gmsAuthUtils;

	/**
	 * Constructs a new instance.
	 *
	 * @param gmsAuthUtils     The owning instance.
	 * @param responseContract Object responsible for communicating the authentication result.
	 */
	public GmsAuthCallback(GmsAuthUtils gmsAuthUtils, FingerprintAuthCallback responseContract)
	{
		this.gmsAuthUtils = gmsAuthUtils;
		this.responseContract = responseContract;
	}

	/**
	 * Forwards the error code to the response contract.
	 *
	 * @param errorCode An integer identifying the error.
	 * @param errString A human-readable error string.
	 */
	@Override
	public final void onAuthenticationError(int errorCode, CharSequence errString)
	{
		((FingerprintAuthCallback) responseContract).onAuthResult(errorCode, FingerprintAuthServiceProvider.GMS);
	}

	@Override
	public final void onAuthenticationFailed()
	{
	}

	/**
	 * A result received here leads to the password fallback, not to a sign-in.
	 */
	@Override
	public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result)
	{
		((FingerprintAuthCallback) responseContract).onFallbackToPassword();
	}
}
