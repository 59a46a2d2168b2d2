/*
 * Builds an AES/CBC/PKCS7 encryption cipher tied to a single key in the Android Keystore, and
 * creates that key when it is missing. The constructor first makes sure the key exists through
 * generateKey, then makes up to three attempts to obtain and initialize the cipher, calling
 * generateKey again after each failed attempt but the last. If the key was permanently
 * invalidated, it deletes the entry first so the next generateKey creates a new key. Callers read
 * the outcome through getCipher, which returns null when the first key generation or every attempt
 * failed.
 */
package com.raldelix.miclaro.authentication.fingerprint;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.support.v4.media.f_2;
import android.util.Log;

import androidx.dynamicanimation.animation.k_2;

import com.raldelix.miclaro.utilities.AppUtils;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class FingerprintCipherManager
{
	/**
	 * The single alias shared by generateKey, the constructor's getKey lookup and deleteEntry, so
	 * all three always refer to the same keystore entry.
	 */
	private static final String KEY_NAME = "mi_claro_fingerprint_auth_key";

	/**
	 * Replaced on every generateKey call, and the constructor uses whichever instance the most
	 * recent generateKey left behind.
	 */
	private KeyStore mKeyStore;
	private Cipher   mCipher;

	static final String LOG_TAG = "b";

	/**
	 * Constructs a new instance.
	 */
	public FingerprintCipherManager(){
		if(generateKey()){
			int i = 0;
			boolean isSuccess = false;

			// The counter i rises only on failure, and each i==3 check stops the loop before
			// another generateKey call. For example, three failures call generateKey after the
			// first and second attempts only.
			while (i<3 && !isSuccess) {
				AppUtils.log(Log.INFO, LOG_TAG, "Initializing cipher.");

				try {
					mCipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
				} catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
					AppUtils.log(Log.INFO, LOG_TAG, "Error initializing cipher. Exception message: ".concat(e.getMessage()));

					mCipher = null;

					i++;

					if(i==3)
						break;

					generateKey();

					continue;
				}

				try {
					mKeyStore.load(null);
					SecretKey key = (SecretKey) mKeyStore.getKey(KEY_NAME, null);
					mCipher.init(Cipher.ENCRYPT_MODE, key);
					isSuccess = true;
					AppUtils.log(Log.INFO, LOG_TAG, "Cipher initialized successfully.");
				} catch (KeyPermanentlyInvalidatedException e) {
					AppUtils.log(Log.ERROR, LOG_TAG, "Error initializing cipher. Exception message: ".concat(f_2.n(e)));

					try {

						mKeyStore.deleteEntry(KEY_NAME);

						AppUtils.log(Log.INFO, LOG_TAG, "Key: " + KEY_NAME + " deleted.");

						mCipher = null;
					} catch (Exception e1) {
						AppUtils.log(Log.ERROR, LOG_TAG, "Error initializing cipher. Exception message: ".concat(e1.getMessage()));

						mCipher = null;
					}

					i++;

					if(i==3)
						break;

					generateKey();
				}

				catch (Exception e) {
					AppUtils.log(Log.ERROR, LOG_TAG, "Error initializing cipher. Exception message: ".concat(e.getMessage()));

					mCipher = null;

					i++;

					if(i==3)
						break;

					generateKey();
				}
			}
		}
	}

	/**
	 * Generates a key and stores it in the KeyStore, unless it already exists.
	 *
	 * @return true if the key exists or is generated, otherwise false.
	 */
	public boolean generateKey()
	{
		try
		{
			AppUtils.log(Log.INFO, LOG_TAG, "Generating key.");

			mKeyStore = KeyStore.getInstance("AndroidKeyStore");

			mKeyStore.load(null);

			// An existing key is kept as it is, so repeated calls return true without replacing
			// it.
			if(!mKeyStore.containsAlias(KEY_NAME))
			{
				KeyGenerator keyGenerator = KeyGenerator.getInstance(
						KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
				);

				PermissionHelper.noOp();

				KeyGenParameterSpec.Builder builder = f_2.f(f_2.e().setBlockModes(KeyProperties.BLOCK_MODE_CBC))
						.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

				// This extra builder step runs only on API level 24 and above.
				if(Build.VERSION.SDK_INT >= 24)
					k_2.x(builder);

				keyGenerator.init(builder.build());
				keyGenerator.generateKey();

				AppUtils.log(Log.INFO, LOG_TAG, "Key generated successfully.");

				return true;
			}

			AppUtils.log(Log.INFO, LOG_TAG, "Key already exists.");
			return true;
		}
		catch (Exception e)
		{
			AppUtils.log(Log.ERROR, LOG_TAG, "Error generating key. Exception message: ".concat(e.getMessage()));

			return false;
		}
	}

	/**
	 * Return an initialized AES cipher.
	 *
	 * @return the cipher object or <code>null</code> if the cipher could not be initialised.
	 */
	public Cipher getCipher()
	{
		return mCipher;
	}
}
