package com.raldelix.miclaro.authentication.fingerprint;

/**
 * Identifies the fingerprint authentication service provider.
 */
public enum FingerprintAuthServiceProvider
{
	/**
	 * Fingerprint authentication facilities from Google Mobile Services.
	 */
	GMS,
	/**
	 * Fingerprint authentication facilities from Huawei Mobile Services.
	 */
	HMS
}
