package com.raldelix.miclaro.authentication.fingerprint;

import com.raldelix.miclaro.utilities.AppUtils;

import android.content.Context;

import com.raldelix.miclaro.R;

/**
 * Fingerprint authentication preference checks and dialog messages.
 *
 */
public abstract class FingerprintPreferences
{
    private static String activationSuccessfulMessage;

    private static String deActivationSuccessfulMessage;

	public static String getActivationSuccessfulMessage()
	{
		return activationSuccessfulMessage;
	}

	public static String getDeActivationSuccessfulMessage()
	{
		return deActivationSuccessfulMessage;
	}


	/**
	 * Checks if the user with the given username has fingerprint authentication credentials.
	 * If the parameter <code>username</code> is set to null, then the user which is currently logged in is checked.
	 *
	 * @param context
	 *      The Activity who spawned this call.
	 * @param username
	 *      The username of the user who is checked.
	 * @return true, if there are fingerprint credentials for the user with the provided <code>username</code>, otherwise false.
	 */
    public static boolean hasFingerprintForUser(Context context, String username)
    {
	    String prefKey;
	    String salt;

	    // A null username falls back to the stored user name, decrypted with the same up_salt
	    // salt.
	    prefKey = String.format(
	    		"com.raldelix.miclaro.FINGERPRINT_AUTHENTICATION_FOR_USER_%1$s_AVAILABLE",
			    username==null ?
					    AppUtils.readEncryptedPref(
							    "com.raldelix.miclaro.USER_DATA_PREFERENCES",
							    "com.raldelix.miclaro.USER_NAME",
							    context.getResources().getString(R.string.up_salt),
							    context
					    )
				        :
					    username
	    );

	    salt = context.getString(R.string.up_salt);

	    // The empty-string check applies only to the passed username. Any stored value counts as
	    // enabled; its contents are not compared.
	    return !"".equals(username) &&
			    AppUtils.readEncryptedPref(
					    "com.claro.miclaro.FINGERPRINT_AUTHENTICATION_PREFERENCES",
					    prefKey,
					    salt,
					    context
			    ) != null;
    }
}
