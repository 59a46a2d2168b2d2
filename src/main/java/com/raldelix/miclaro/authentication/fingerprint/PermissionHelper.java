/*
 * Static helpers that each forward their arguments to one Android framework call: permission
 * checks, rationale checks and permission requests for several permissions, plus helpers for
 * keystore key specs, system services and StrictMode. The request codes and the key alias are the
 * only values fixed here. noOp makes no call at all.
 */
package com.raldelix.miclaro.authentication.fingerprint;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.StrictMode;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.fragment.app.FragmentActivity;

import com.raldelix.miclaro.controller.RegisterCreditCardActivity;

// Static wrappers around framework calls
public abstract class PermissionHelper
{
	public static int checkCoarseLocationPermission(Context context)
	{
		return context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	/**
	 * The result reaches the activity's onRequestPermissionsResult with request code 5, which
	 * separates it from requests made through the fragment (4) and card (6) helpers.
	 */
	public static void requestPermissionsFromActivity(Activity activity, String[] strings)
	{
		activity.requestPermissions(strings, 5);
	}

	public static boolean shouldShowFineLocationRationale(Activity activity)
	{
		return activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	public static boolean shouldShowCoarseLocationRationale(Activity activity)
	{
		return activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	public static void requestPermissionsFromFragment(FragmentActivity fragment, String[] strings)
	{
		// Results come back with request code 4.
		fragment.requestPermissions(strings, 4);
	}

	public static int checkFineLocationPermission(Context context)
	{
		return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	/**
	 * The alias and the encrypt-and-decrypt purposes are fixed here, and the caller sets the block
	 * mode, padding and other options before build.
	 */
	public static KeyGenParameterSpec.Builder createKeyGenBuilder()
	{
		return new KeyGenParameterSpec.Builder("fl.install.id.sec.key", KeyProperties.PURPOSE_ENCRYPT|KeyProperties.PURPOSE_DECRYPT);
	}

	public static int checkDeviceStatsPermission(Context context)
	{
		return context.checkSelfPermission(Manifest.permission.UPDATE_DEVICE_STATS);
	}

	/**
	 * Returns the same builder, so the call can be chained.
	 */
	public static KeyGenParameterSpec.Builder disableRandomizedEncryption(KeyGenParameterSpec.Builder builder)
	{
		return builder.setRandomizedEncryptionRequired(false);
	}

	public static boolean shouldShowContactsRationale(Activity activity)
	{
		return activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS);
	}

	/**
	 * Declared as Object, so callers must cast the result to NotificationManager.
	 */
	public static Object getNotificationManager(Context context)
	{
		return context.getSystemService(NotificationManager.class);
	}

	public static void requestPermissionsFromCardActivity(RegisterCreditCardActivity context, String[] strings)
	{
		// Results come back with request code 6.
		context.requestPermissions(strings, 6);
	}

	public static boolean shouldShowCameraRationale(RegisterCreditCardActivity context)
	{
		return context.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
	}

	/**
	 * Does nothing. FingerprintCipherManager.generateKey calls it before building its key spec.
	 */
	public static void noOp(){}

	/**
	 * Changes the given builder in place and returns nothing, so the caller keeps using its own
	 * builder.
	 */
	public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder builder)
	{
		builder.detectResourceMismatches();
	}
}
