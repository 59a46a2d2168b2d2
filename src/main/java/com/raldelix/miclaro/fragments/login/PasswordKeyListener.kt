/*
 * Turns an Enter key release in the password field into a click on the full login button. Key-down
 * events return false, so one press of Enter gives one click.
 */
package com.raldelix.miclaro.fragments.login

import android.view.KeyEvent
import android.view.View
import com.raldelix.miclaro.R

class PasswordKeyListener(private val fragment: FullLoginFragment): View.OnKeyListener {

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {

        return if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            if (v.id == R.id.password_view) {
                fragment.binding.fullLoginButton.performClick()
                return true
            }
            false
        } else false
    }
}
