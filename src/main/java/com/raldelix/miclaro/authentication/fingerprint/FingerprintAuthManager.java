/*
 * Turns fingerprint sign-in on or off for one user in the background while a loading dialog is
 * shown. onPreExecute opens the dialog if the activity still exists. When enabling, doInBackground
 * stores an encrypted "true" flag under a per-user key and saves the password given as the first
 * execute argument. When disabling, it writes the same flag key and a per-user password key
 * through storeEncryptedString. onPostExecute closes the dialog and then either shows the matching
 * message and reports onItemChanged, or, if the activity is gone, asks for onReloadRequested; the
 * callback is cast to NotificationItemUpdateCallback, so it must implement that interface too.
 */
package com.raldelix.miclaro.authentication.fingerprint;

import android.app.Activity;
import android.os.AsyncTask;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.application.configuration.ConfigurationCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.fragments.notifications.NotificationItemUpdateCallback;
import com.raldelix.miclaro.utilities.AppUtils;
import java.lang.ref.WeakReference;

/**
 * Holds {@link ConfigureFingerprintTask}.
 */
public final class FingerprintAuthManager {

static class ConfigureFingerprintTask extends AsyncTask<Object, Void, Void> {
	private final String username;
	private final String salt;
	private final boolean configurationState;
	private final ConfigurationCallback callback;
	private final WeakReference<Activity> weakReferenceContext;

	/**
	 * Assigned in onPreExecute only when the activity is still present, and dismissed in
	 * onPostExecute.
	 */
	private LoadingDialog customLoadingDialog;

	public ConfigureFingerprintTask(Activity context, String username, String salt, boolean configurationState, ConfigurationCallback callback)
	{
		weakReferenceContext = new WeakReference<>(context);

		this.username = username;
		this.salt = salt;
		this.configurationState = configurationState;
		this.callback = callback;
	}

	@Override
	public void onPreExecute()
	{
		super.onPreExecute();

		Activity context = weakReferenceContext.get();

		if(context != null)
		{
			customLoadingDialog = new LoadingDialog(context, R.string.please_wait, R.string.processing_request);
			customLoadingDialog.showDialog();
		}
	}

	@Override
	public Void doInBackground(Object... args)
	{
		Activity context = weakReferenceContext.get();
		if(context!=null){
			// For username 12345 this gives the key ending
			// FINGERPRINT_AUTHENTICATION_FOR_USER_12345_AVAILABLE; both branches use the same key.
			String prefKey = String.format("com.raldelix.miclaro.FINGERPRINT_AUTHENTICATION_FOR_USER_%1$s_AVAILABLE", username);

			if(configurationState){
				AppUtils.storeEncryptedEntry(
						context,                                                     // Context
						"com.claro.miclaro.FINGERPRINT_AUTHENTICATION_PREFERENCES",  // SharedPreferences File Name
						prefKey,                                                     // Key
						Boolean.TRUE.toString(),                                     // Value
						salt                                                         // Salt
				);

				// args[0] must be the password as a String, and it is needed only here; the
				// disable branch ignores args.
				AppUtils.storePassword(
						context,
						username,
						(String)args[0]
				);
			}
			else{
				// The same file and flag key as the enable branch, written through
				// storeEncryptedString, which takes the salt but no explicit value.
				AppUtils.storeEncryptedString(
						"com.claro.miclaro.FINGERPRINT_AUTHENTICATION_PREFERENCES",  // SharedPreferences File Name
						prefKey,                                                     // Key
						salt,                                                        // Salt
						context                                                      // Context
				);

				// For username 12345 this is PASSWORD_FOR_USER_12345 in the user data preferences
				// file, written next to the flag.
				String passwordPrefKey = String.format("com.raldelix.miclaro.PASSWORD_FOR_USER_%1$s",username);
				AppUtils.storeEncryptedString(
						"com.raldelix.miclaro.USER_DATA_PREFERENCES",
						passwordPrefKey,
						salt,
						context
				);
			}
		}

		return null;
	}

	@Override
	public void onPostExecute(Void nothing)
	{
		super.onPostExecute(nothing);

		// Closed before the activity check, so it goes away whether or not the activity survived.
		customLoadingDialog.dismissDialog();

		// If the activity was released during the work, no message is shown and the callback is
		// asked to reload instead.
		Activity context = weakReferenceContext.get();

		if(context != null)
		{
			AppUtils.showMessageDialog(
					context,
					R.string.saved,
						configurationState ?
								FingerprintPreferences.getActivationSuccessfulMessage() :
									FingerprintPreferences.getDeActivationSuccessfulMessage(),
						R.string.close,
					null
			);
			// Called with a null second argument once the message is up; onItemChanged then tells
			// the callback that the setting changed.
			FingerprintPreferences.hasFingerprintForUser(context, null);
			((NotificationItemUpdateCallback)callback).onItemChanged();
		}
		else
			((NotificationItemUpdateCallback)callback).onReloadRequested();
	}
}
}
