/*
 * Handles the result of a fingerprint prompt on the full login screen. When a password is
 * reported, it fills the password field with the password stored for the typed username, masks it,
 * moves the cursor to the end and asks the host LoginActivity to start a fingerprint login. When
 * the prompt is cancelled, focus returns to the password field.
 */
package com.raldelix.miclaro.fragments.login

import android.text.method.PasswordTransformationMethod
import com.raldelix.miclaro.authentication.AuthInteractionContract
import com.raldelix.miclaro.controller.LoginActivity
import com.raldelix.miclaro.utilities.AppUtils

class FingerprintAuthCallback(
    private val fragment: FullLoginFragment
): AuthInteractionContract {

    override fun onPasswordReceived(password: String) {

        //asign stored password
        fragment.binding.passwordView.setText(AppUtils.getStoredPassword(
            fragment.hostActivity,
            fragment.binding.usernameView.text.toString()
        ))

        //put password's form in secure mode
        fragment.binding.passwordView.transformationMethod = PasswordTransformationMethod()

        //put text cursor after password's last character
        fragment.binding.passwordView.setSelection(fragment.binding.passwordView.text.toString().length)

        /* start auto-login request */

        LoginFormState().apply {
            username = fragment.binding.usernameView.text.toString()
            // The `this.` is needed because the parameter `password` would otherwise shadow the
            // state's property. The value copied is the field text set above, not the parameter.
            this.password = fragment.binding.passwordView.text.toString()
            loginMethod = FullLoginFragment.LoginMethod.FINGERPRINT_AUTH
            isFingerprintAuthEnable = true
            (fragment.interFaceContract as LoginActivity).startFullLogin(this)
        }
    }

    override fun onCancelled() {
        AppUtils.requestViewFocus(
            fragment.hostActivity,
            fragment.binding.passwordView,
            true
        )
    }
}
