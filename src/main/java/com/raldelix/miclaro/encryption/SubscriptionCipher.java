/*
 * Turns a nickname into AES-encrypted bytes and back with a key derived from a salt string. Each
 * call builds a new Cipher and derives the key again, so decrypt recovers the text only with the
 * salt used to encrypt it. Checked crypto failures come out as IllegalStateException.
 */
package com.raldelix.miclaro.encryption;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the service nicknames that SubscriptionStorage keeps in files. The AES key is the
 * SHA-256 digest of the salt, as in the app's encrypted preferences.
 */
public final class SubscriptionCipher {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private SubscriptionCipher() {
    }

    private static SecretKeySpec keyFor(String salt) throws GeneralSecurityException {
        // SHA-256 always yields 32 bytes, so the key is a 256-bit AES key whatever the salt's
        // length.
        byte[] key = MessageDigest.getInstance("SHA-256").digest(salt.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(key, "AES");
    }

    public static byte[] encrypt(String text, String salt) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keyFor(salt));
            // PKCS5 padding makes the output a whole number of 16-byte blocks: a 5-byte nickname
            // gives 16 bytes, and a 16-byte one gives 32.
            return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Could not encrypt the nickname", e);
        }
    }

    public static String decrypt(String salt, byte[] encrypted) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyFor(salt));
            // A wrong salt or altered bytes that break the padding raise BadPaddingException, a
            // GeneralSecurityException, which ends up as IllegalStateException.
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Could not decrypt the nickname", e);
        }
    }
}
