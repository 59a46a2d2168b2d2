/*
 * Starts ChangePasswordActivity through the fragment's change-password result launcher when
 * invoked as a no-argument action, so the outcome goes to that launcher's callback rather than
 * back here.
 */
package com.raldelix.miclaro.ui.fragments

import android.content.Intent
import androidx.navigation.NavDirections
import com.raldelix.miclaro.controller.ChangePasswordActivity

class ChangePasswordLaunchAction(
    private val fragment: MyProfileFragment, private val directions: NavDirections) : Function0<Unit> {

    override fun invoke() {
        // requireContext throws if the fragment is no longer attached, so this must run while it
        // is.
        val context = fragment.requireContext()

        MyProfileFragment.getChangePasswordResultLauncher(fragment).launch(
            Intent(context, ChangePasswordActivity::class.java).apply {
                putExtras(directions.arguments)
            }
        )
    }
}
