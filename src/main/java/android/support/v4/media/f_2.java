package android.support.v4.media;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

/**
 * API 23 calls of the fingerprint cipher set-up, kept out of the callers' classes.
 */
public abstract class f_2 {
    /**
     * The key of the fingerprint cipher, named as the cipher manager names it, for encrypting
     * and decrypting.
     */
    public static KeyGenParameterSpec.Builder e() {
        return new KeyGenParameterSpec.Builder("mi_claro_fingerprint_auth_key",
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
    }

    /**
     * The key can only be used after the user authenticated with a fingerprint.
     */
    public static KeyGenParameterSpec.Builder f(KeyGenParameterSpec.Builder builder) {
        return builder.setUserAuthenticationRequired(true);
    }

    public static String n(KeyPermanentlyInvalidatedException e) {
        return e.getMessage();
    }
}
