/*
 * Stores string values in a private SharedPreferences file. Each value is encrypted with AES in
 * CBC mode and each key with AES in ECB mode, both under a key derived by hashing the caller's
 * secret with SHA-256. Both results are Base64-encoded before storage. The constructor creates the
 * three ciphers and initializes them through initCiphers before any get or put can run. Failures
 * from the crypto and encoding calls are wrapped in the unchecked SecurePreferencesException.
 */
package com.raldelix.miclaro.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A wrapper for Android's {@link SharedPreferences}. It encrypts string values and also encrypts the keys
 * under which they are stored.
 */
public final class SecurePreferences {
    
    
    /**
     * Thrown when reading or writing encrypted data to/from disk goes horribly wrong.
     */
    public static class SecurePreferencesException extends RuntimeException {        
        public SecurePreferencesException(final Exception e) {
            super(e);
        }
    }
    
    /**
     * Both CBC ciphers are set up with the same key and IV, and each doFinal restarts from that
     * IV, so one value always produces the same stored bytes.
     */
    public final Cipher encryptCipher;
    public final Cipher decryptCipher;
    /**
     * This cipher takes no IV and gives the same output for the same input. That lets a plain key
     * map to one stored key, so getValue and putValue find the same entry.
     */
    public final Cipher keyCipher;

    public final SharedPreferences preferences;
    /**
     * The constructor always sets this to true, so encryptKey always encrypts.
     */
    public final boolean encryptKeys;


    /**
     * A null secureKey throws NullPointerException from getBytes in initCiphers, and that
     * exception is not wrapped.
     */
    public SecurePreferences(final Context context, final String preferencesName, final String secureKey) throws SecurePreferencesException {

        try {
            this.encryptCipher    = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.decryptCipher    = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.keyCipher        = Cipher.getInstance("AES/ECB/PKCS5Padding");
            
            initCiphers(secureKey);

            this.preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            encryptKeys = true;
            
        } 
        catch (GeneralSecurityException e) {
            throw new SecurePreferencesException(e);
        } 
        catch (UnsupportedEncodingException e) {
            throw new SecurePreferencesException(e);
        }
    }
    
    public final void initCiphers(String secureKey) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException {
        
        // The IV is the first block-size bytes (16 for AES) of this fixed string, taken in the
        // platform default charset.
        String iv = "qiwejrashdfuihasdfjkasjdkfjkhadsfha";
        byte[] ivBytes = new byte[encryptCipher.getBlockSize()];
        System.arraycopy(iv.getBytes(), 0, ivBytes, 0, encryptCipher.getBlockSize());
        final IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);

        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();
        // SHA-256 turns the UTF-8 bytes of secureKey into 32 bytes, so AES runs with a 256-bit
        // key.
        byte[] key = digest.digest(secureKey.getBytes("UTF-8"));
        final SecretKeySpec secretKey = new SecretKeySpec(key, "AES/CBC/PKCS5Padding");

        this.encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
        this.decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        this.keyCipher.init(Cipher.ENCRYPT_MODE, secretKey);
    }
    
    public final String getValue(final String key) throws SecurePreferencesException {

        final String encryptedKey = this.encryptKey(key);
        // A missing entry gives null, which callers can tell apart from a stored empty string.
        if (!this.preferences.contains(encryptedKey)) {
            return null;
        }

        final String securedEncodedValue = this.preferences.getString(this.encryptKey(key), "");
        final byte[] securedValue        = Base64.decode(securedEncodedValue, Base64.NO_WRAP);
        final byte[] value;
        
        try {            
            // Data from a different secret, or stored bytes that have been altered, usually fail
            // with a padding error, and that error is wrapped.
            value = this.decryptCipher.doFinal(securedValue);            
        } 
        catch (Exception e) {
            throw new SecurePreferencesException(e);
        }
        
        try {            
            return new String(value, "UTF-8");
            
        } 
        catch (UnsupportedEncodingException e) {
            throw new SecurePreferencesException(e);
        }
    }
    
    public final void putValue(final String key, final String value) {
        
        // A null value deletes the entry rather than storing anything, and commit writes it
        // synchronously.
        if (value == null ) {
            this.preferences.edit().remove(encryptKey(key)).commit();
            return;
        }

        final String encryptedKey   = this.encryptKey(key);
        final byte[] valueBytes;
        
        try {
            valueBytes = value.getBytes("UTF-8");
            
        } 
        catch (UnsupportedEncodingException e) {
            throw new SecurePreferencesException(e);
        }
        
        final byte[] encryptedValue;
        
        try {            
            encryptedValue = this.encryptCipher.doFinal(valueBytes);
        } 
        catch (Exception e) {
            throw new SecurePreferencesException(e);
        }
        
        // NO_WRAP keeps the stored text free of line breaks and matches the flag that getValue
        // uses to decode it.
        final String encryptedEncodedValue = Base64.encodeToString(encryptedValue, Base64.NO_WRAP);        
        this.preferences.edit().putString(encryptedKey, encryptedEncodedValue).commit();
        
    }

    /**
     * A null key throws NullPointerException inside the try, and the general catch wraps it as
     * SecurePreferencesException.
     */
    public final String encryptKey(String key) {
        if (this.encryptKeys) {
            try {
                byte[] keyBytes = key.getBytes("UTF-8");
                byte[] encryptedKeyBytes = this.keyCipher.doFinal(keyBytes);
                return Base64.encodeToString(encryptedKeyBytes, Base64.NO_WRAP);
            } 
            catch (UnsupportedEncodingException e) {
                throw new SecurePreferencesException(e);
            }
            catch (Exception e) {
                throw new SecurePreferencesException(e);
            }
        } 
        else {
            return key;
        }
    } 
}
