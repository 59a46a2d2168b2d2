/*
 * After each username edit, shows the biometrics button only when the fragment allows fingerprint
 * login and a fingerprint is saved for exactly the typed username. In every other case the button
 * is set to GONE, so it takes no layout space.
 */
package com.raldelix.miclaro.fragments.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.raldelix.miclaro.authentication.fingerprint.FingerprintPreferences

class LoginUsernameTextWatcher(
    private val fragment: FullLoginFragment
): TextWatcher {

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {

        if (fragment.canUseFingerprintAuthentication) {
            val availableFingerprint = FingerprintPreferences.hasFingerprintForUser(
                fragment.requireActivity(),
                editable.toString()
            )
            fragment.binding.biometricsButton.visibility =
                if (availableFingerprint) View.VISIBLE else View.GONE
        } else {
            fragment.binding.biometricsButton.visibility = View.GONE
        }
    }
}
