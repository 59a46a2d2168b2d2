/*
 * Encrypts and decrypts strings with an RSA key pair held in the Android keystore under an alias
 * the caller chooses. Both public methods first call generateKeys2, which loads the keystore into
 * the shared mKeyStore field and creates the pair only when the alias is missing. They then read
 * the entry from that field, so generateKeys2 must run before the lookup. Encryption uses the
 * certificate's public key and returns Base64 text; decryption reverses it with the private key
 * and returns UTF-8 text. Any exception is caught and logged, and the method returns null.
 */
package com.raldelix.miclaro.encryption;

import android.app.Activity;
import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldelix.miclaro.logger.Logger;
import com.raldelix.miclaro.utilities.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

public final class KeyStoreRsaCipher
{
    /**
     * Prepended to log messages with no separator, giving text such as
     * "KeyStoreRsaCipherdecryptString()".
     */
    private final String LOG_TAG = KeyStoreRsaCipher.class.getSimpleName();
    /**
     * Both directions use this same transformation, so text from encryptString can only be read
     * back through decryptString.
     */
    private final String CIPHER_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /**
     * Replaced by every generateKeys2 call and read straight afterwards by both public methods; it
     * is null until the first call.
     */
    private KeyStore mKeyStore;

    /**
     * Optional; both methods check it for null, so failures pass silently when it is unset.
     */
    Logger logger;

    /**
     * Returns the plain text, or null when key setup fails or any step throws, such as on
     * malformed Base64 or a ciphertext made with another key.
     */
    @Nullable
    public final String decryptString(
            @NonNull Activity activity,
            @Nullable String encryptedString,
            @NonNull String alias)
    {
        String result = null;

        try
        {

            // Also refreshes mKeyStore, which the entry lookup below depends on.
            boolean keyPairGenerationDone = generateKeys2(activity, alias);

            if (keyPairGenerationDone)
            {
                // A null protection parameter is passed, as keystore entries are not password
                // protected here.
                KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) mKeyStore.getEntry(alias, null);
                PrivateKey privateKey = privateKeyEntry.getPrivateKey();
                Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                // Base64.DEFAULT matches the flag used in encryptString, and it tolerates the line
                // breaks that encoding inserts.
                byte[] decode = Base64.decode(encryptedString, Base64.DEFAULT);
                CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(decode), cipher);
                // The plain text length is not known in advance, so bytes are collected one by one
                // until read returns -1.
                ArrayList<Byte> values = new ArrayList<Byte>();

                int nextByte;
                while ((nextByte = cipherInputStream.read()) != - 1)
                    values.add((byte) nextByte);

                // The boxed list is copied into a primitive array because the String constructor
                // needs byte[].
                byte[] bytes = new byte[values.size()];

                for (int i = 0; i < bytes.length; i ++)
                    bytes[i] = values.get(i);


                 // UTF-8 matches the encoding used for the bytes in encryptString.
                 return new String(bytes, 0, bytes.length, StandardCharsets.UTF_8);
            }

        }catch (Exception exc)
        {
            if (logger != null)
                logger.e(exc, "%sdecryptString()", LOG_TAG);
        }

        // Reached only when generation failed or an exception was caught, so the value here is
        // always null.
        return result;
    }

    /**
     * Returns the Base64 ciphertext, or null on any failure; one RSA block holds at most key bytes
     * minus 11 with this padding, so a 2048-bit key gives 256 − 11 = 245 bytes of UTF-8 input.
     */
    @Nullable
    public final String encryptString(
            @NonNull Context context,
            @NonNull String stringToEncrypt,
            @NonNull String alias)
    {
        String result = null;

        try
        {

        boolean keyPairGenerationDone = generateKeys2(context, alias);
        if (keyPairGenerationDone)
        {
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) mKeyStore.getEntry(alias, null);
            // The public key comes from the certificate stored with the private key entry.
            PublicKey publicKey = privateKeyEntry.getCertificate().getPublicKey();
            RSAPublicKey rsaPublicKey = (RSAPublicKey) publicKey;
            // The provider is requested by name; if it is unavailable, getInstance throws and the
            // method returns null.
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION, "AndroidOpenSSL");

            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
            cipherOutputStream.write(stringToEncrypt.getBytes(StandardCharsets.UTF_8));
            // Closing runs the final cipher step, so the output bytes are complete only after this
            // call and must be read afterwards.
            cipherOutputStream.close();
            byte[] values = outputStream.toByteArray();
            return Base64.encodeToString(values, Base64.DEFAULT);

        }

        }catch (Exception exc)
        {
            if (logger != null)
                logger.e(exc, "%sencryptString", LOG_TAG);
        }

        return result;
    }

    /**
     * Returns true when the alias already exists or a new pair was made; returns false if anything
     * throws.
     */
    public final boolean generateKeys2(Context context, String alias)
    {
        boolean result = false;

        try
        {
            // A fresh instance is loaded on each call; load(null) is required before the
            // AndroidKeyStore can be queried.
            mKeyStore = KeyStore.getInstance("AndroidKeyStore");
            mKeyStore.load(null);

            // An existing pair is reused and never replaced, so text encrypted earlier under this
            // alias stays decryptable.
            if (mKeyStore.containsAlias(alias))
                return true;

            Calendar startCalendar = Calendar.getInstance();
            Calendar endCalendar = Calendar.getInstance();
            // The certificate is valid from now until 100 years later.
            endCalendar.add(Calendar.YEAR, 100);

            // The subject and serial number are fixed; only the alias varies between generated
            // pairs.
            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(alias)
                    .setSubject(new X500Principal("CN=Sample Name, O=Android Authority"))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(startCalendar.getTime())
                    .setEndDate(endCalendar.getTime())
                    .build();

            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            generator.initialize(spec);
            // Stores the pair under the alias; the returned KeyPair is dropped because callers
            // fetch it again through mKeyStore.
            generator.generateKeyPair();
            result = true;

        }catch (Exception exc)
        {
            // Logs through AppUtils rather than the logger field, so this works even when logger
            // is null.
            AppUtils.log(Log.ERROR, LOG_TAG + "generateKeys()", exc.getMessage());
        }

        return result;
    }
}
