/*
 * Stores strings in a private SharedPreferences file, encrypting both names and values under an
 * AES key derived by SHA-256 from the constructor's passphrase. The constructor creates three
 * ciphers and initCiphers sets them up. After that, every method first maps the caller's key
 * through encryptKey: putString encrypts and Base64-encodes the value, and getString reverses
 * those steps. Failures surface as the unchecked SecurePreferencesException.
 */
package securepreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.raldelix.miclaro.sharedpreferences.SecurePreferences.SecurePreferencesException;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptedPreferences {

    private static final String CHARSET = "UTF-8";
    private static final String KEY_TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final String SECRET_KEY_HASH_TRANSFORMATION = "SHA-256";

    private final boolean encryptKeys;
    private final SharedPreferences preferences;
    private final Cipher writer;
    private final Cipher reader;
    private final Cipher keyWriter;

    public EncryptedPreferences(Context context, String preferenceName, String secureKey) {
        encryptKeys = true;
        try {
            writer = Cipher.getInstance(TRANSFORMATION);
            reader = Cipher.getInstance(TRANSFORMATION);
            keyWriter = Cipher.getInstance(KEY_TRANSFORMATION);
            // initCiphers has to run before any get, put or remove, because each of them uses the
            // ciphers it initializes.
            initCiphers(secureKey);
            preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        } catch (GeneralSecurityException e) {
            throw new SecurePreferencesException(e);
        } catch (UnsupportedEncodingException e) {
            throw new SecurePreferencesException(e);
        }
    }

    public String getString(String key) {
        // The name is encrypted twice, once for contains and once for the read. Both calls give
        // the same string because encryptKey is deterministic.
        if (preferences.contains(encryptKey(key))) {
            String securedEncodedValue = preferences.getString(encryptKey(key), "");
            byte[] securedValue = Base64.decode(securedEncodedValue, Base64.NO_WRAP);

            byte[] value;
            try {
                // A value written under a different passphrase can fail here, and the exception is
                // rethrown unchecked.
                value = reader.doFinal(securedValue);
            } catch (Exception e) {
                throw new SecurePreferencesException(e);
            }
            try {
                return new String(value, CHARSET);
            } catch (UnsupportedEncodingException e) {
                throw new SecurePreferencesException(e);
            }
        }
        return null;
    }

    public void initCiphers(String secureKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
        // The IV is one cipher block long, which is 16 bytes for AES. It is copied from the start
        // of a fixed string, so writer and reader use the same IV.
        byte[] iv = new byte[writer.getBlockSize()];
        System.arraycopy("qiwejrashdfuihasdfjkasjdkfjkhadsfha".getBytes(), 0, iv, 0, writer.getBlockSize());
        IvParameterSpec ivParamsSpec = new IvParameterSpec(iv);

        MessageDigest sha256 = MessageDigest.getInstance(SECRET_KEY_HASH_TRANSFORMATION);
        sha256.reset();
        // SHA-256 always yields 32 bytes, whatever the passphrase length, so the result serves as
        // an AES-256 key.
        byte[] keyBytes = sha256.digest(secureKey.getBytes(EncryptedPreferences.CHARSET));

        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, TRANSFORMATION);

        writer.init(Cipher.ENCRYPT_MODE, secretKey, ivParamsSpec);
        reader.init(Cipher.DECRYPT_MODE, secretKey, ivParamsSpec);
        // keyWriter is given no IV, so equal keys always encrypt to equal stored names, which
        // lookups by name depend on.
        keyWriter.init(Cipher.ENCRYPT_MODE, secretKey);
    }

    public void putString(String key, String value) {
        // A null value deletes the entry instead of storing anything.
        if (value != null) {
            String secureKey = encryptKey(key);
            String secureValue;

            try {
                byte[] secureVal = writer.doFinal(value.getBytes(CHARSET));
                secureValue = Base64.encodeToString(secureVal, Base64.NO_WRAP);
            } catch (Exception e) {
                throw new SecurePreferencesException(e);
            }

            // commit writes synchronously, and its boolean result is ignored.
            preferences.edit().putString(secureKey, secureValue).commit();
        } else {
            remove(key);
        }
    }

    public void remove(String key) {
        preferences.edit().remove(encryptKey(key)).commit();
    }

    /**
     * Turns a plain key into its stored name. For example, "token" is 5 bytes, which pads to one
     * 16-byte block and encodes as 24 Base64 characters with no line breaks. Encryption always
     * happens here, because the only constructor sets encryptKeys to true.
     */
    public String encryptKey(String key) {
        if (encryptKeys) {
            try {
                byte[] keyBytes = key.getBytes(CHARSET);
                byte[] encryptedKeyBytes = keyWriter.doFinal(keyBytes);
                return Base64.encodeToString(encryptedKeyBytes, Base64.NO_WRAP);
            } catch (Exception e) {
                throw new SecurePreferencesException(e);
            }
        }
        return key;
    }

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
}
