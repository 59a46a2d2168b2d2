package com.raldelix.miclaro.authentication.fingerprint;

/**
 * Provides a contract for communicating to clients of the fingerprint authentication process (via the {@code FingerprintAuthManager}),
 * the authentication result.
 */
public interface AuthResponseContract
{
    /**
     * The authentication ended with this status code (an error code of the reporting provider,
     * which is null when no provider ran).
     */
    void onAuthResult(int responseCode, FingerprintAuthServiceProvider provider);

    /**
     * The user is to be signed in with the stored password instead.
     */
    void onFallbackToPassword();
}
