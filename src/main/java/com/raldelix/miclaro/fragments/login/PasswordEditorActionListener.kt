/*
 * Turns the keyboard's Go action in the password field into a click on the full login button and
 * reports the event as handled. Any other action or view returns false, so default handling
 * continues.
 */
package com.raldelix.miclaro.fragments.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.raldelix.miclaro.R

class PasswordEditorActionListener(
    private val fragment: FullLoginFragment
): TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {

        return if (actionId == EditorInfo.IME_ACTION_GO) {
            if (v.id == R.id.password_view) {
                fragment.binding.fullLoginButton.performClick()
                return true
            }
            false
        } else false
    }
}
