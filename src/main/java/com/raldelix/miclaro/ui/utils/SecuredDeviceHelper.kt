/*
 * Keeps secured-device state as string flags in a private SharedPreferences file and uses them to
 * show a one-time dialog. checkSecuredDevice is the entry point: only when the validation flag is
 * "true" does it try the dialog, which needs its own "true" flag as well, and then it clears the
 * validation flag. The dialog gets whatever log request was last stored in this singleton, so the
 * request must be set before the check runs. startSecuredDeviceActivity is separate and opens
 * SecuredDeviceActivity for a result from a Fragment or an Activity.
 */
package com.raldelix.miclaro.ui.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.raldelix.miclaro.entities.users.LiteSessionBackup
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.ui.activities.SecuredDeviceActivity
import com.raldelix.miclaro.ui.dialog.SecuredDeviceDialogFragment
import com.raldelix.miclaro.utilities.ActivityConstants
import requests.SecuredDeviceLogRequest

/**
 * Helper centralizado para la lógica de Secured Device.
 */
object SecuredDeviceHelper {
    /**
     * Shared by every caller of the singleton; it stays until it is overwritten, and the dialog
     * reads it at show time.
     */
    private var securedDeviceLogRequest: SecuredDeviceLogRequest? = null

    /**
     * Only the exact string "true" counts; a missing key returns the default "" and so false.
     */
    fun isSecuredDeviceValidated(context: Context): Boolean {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
            "com.raldelix.miclaro.SECURED_DEVICE_PREFERENCES",
            Context.MODE_PRIVATE
        )
        val mustShowAlert: String? =
            sharedPreferences.getString("com.raldelix.miclaro.LITE_MODE_SECURED_DEVICE_VALIDATION", "")
        return mustShowAlert == "true"
    }

    /**
     * Any host that is neither a Fragment nor an Activity throws IllegalArgumentException before
     * anything starts.
     */
    @JvmStatic
    fun startSecuredDeviceActivity(host: Any) {
        val context: Context
        // For a Fragment, requireContext() throws if the fragment is not attached.
        when (host) {
            is Fragment -> context = host.requireContext()
            is Activity -> context = host
            else -> throw IllegalArgumentException("Unsupported host")
        }
        val user: UserData = UserData.getInstance(context)
        val tokens: Tokens? = Tokens.get(context)
        val liteSessionBackup: LiteSessionBackup? = LiteSessionBackup(
            user.customer.userId,
            user.customer.userProfile.name,
            user.customer.userProfile.email,
            tokens?.accessToken,
            tokens?.refreshToken,
            true
        )
        val intent: Intent? = Intent(context, SecuredDeviceActivity::class.java)
        intent!!.putExtra(ActivityConstants.Extras.IS_COMING_FROM_LITE_LOGIN.toString(), true)
        // The result goes back to the host that started the screen; both branches use request code
        // 46, so the host's result handling must match that code.
        when (host) {
            is Fragment -> host.startActivityForResult(
                intent,
                46
            )
            is Activity -> host.startActivityForResult(intent, 46)
        }
    }

    /**
     * Replaces any earlier request; null clears it, and the dialog then gets a null "log_request".
     */
    fun setSecuredDeviceLogRequest(securedDeviceLogRequest: SecuredDeviceLogRequest?) {
        this.securedDeviceLogRequest = securedDeviceLogRequest
    }

    /**
     * Keeps the request of a completed secured-device validation for the dialog that the stored
     * SHOW_SECURED_DEVICE_DIALOG flag shows next (the same store as setSecuredDeviceLogRequest).
     */
    fun logSecuredDevice(securedDeviceLogRequest: SecuredDeviceLogRequest?) =
        setSecuredDeviceLogRequest(securedDeviceLogRequest)

    /**
     * Once the dialog is shown, the flag is removed, so it shows once each time the flag is set to
     * "true".
     */
    fun showSecuredDeviceDialog(context: Context, fragmentManager: FragmentManager) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
            "com.raldelix.miclaro.SECURED_DEVICE_PREFERENCES",
            Context.MODE_PRIVATE
        )
        val mustShowDialog: String? =
            sharedPreferences.getString("com.raldelix.miclaro.SHOW_SECURED_DEVICE_DIALOG", "")
        if (mustShowDialog != null && mustShowDialog == "true") {
            val securedDeviceDialogFragment: SecuredDeviceDialogFragment? = SecuredDeviceDialogFragment()
            val args: Bundle? = Bundle()
            // Passes the request currently held in the singleton, which may be null.
            args!!.putSerializable("log_request", securedDeviceLogRequest)
            securedDeviceDialogFragment!!.setArguments(args)
            securedDeviceDialogFragment.show(fragmentManager, "ComposeDialog")
            val editor: SharedPreferences.Editor? = sharedPreferences.edit()
            // commit() writes synchronously, so a later check in the same call chain already sees
            // the flag gone.
            editor!!.remove("com.raldelix.miclaro.SHOW_SECURED_DEVICE_DIALOG").commit()
        }
    }

    /**
     * The dialog step runs before the validation flag is removed; after that, later calls return
     * early until the flag is "true" again.
     */
    @JvmStatic
    fun checkSecuredDevice(context: Context, fragmentManager: FragmentManager) {
        if (isSecuredDeviceValidated(context)) {
            showSecuredDeviceDialog(context, fragmentManager)
            val editor: SharedPreferences.Editor = context
                .getSharedPreferences(
                    "com.raldelix.miclaro.SECURED_DEVICE_PREFERENCES",
                    Context.MODE_PRIVATE
                ).edit()
            editor.remove("com.raldelix.miclaro.LITE_MODE_SECURED_DEVICE_VALIDATION")
                .commit()
        }
    }
}
