package com.raldelix.miclaro.authentication.fingerprint;

/**
 * Provides a contract for communicating to clients of the fingerprint authentication process (via the {@code FingerprintAuthManager}),
 * the authentication result.
 */
public interface AuthResponseContract
{
}
