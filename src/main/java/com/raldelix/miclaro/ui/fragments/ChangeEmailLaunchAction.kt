/*
 * Opens the change-email screen for the profile fragment: when invoked, it builds an explicit
 * intent to ChangeEmailActivity and starts it through the fragment's change-email result launcher.
 */
package com.raldelix.miclaro.ui.fragments

import android.content.Intent
import androidx.navigation.NavDirections
import com.raldelix.miclaro.controller.ChangeEmailActivity

class ChangeEmailLaunchAction(
    private val fragment: MyProfileFragment, private val directions: NavDirections
) : Function0<Unit> {

    override fun invoke() {
        val context = fragment.requireContext()
        MyProfileFragment.getChangeEmailResultLauncher(fragment).launch(
            Intent(context, ChangeEmailActivity::class.java).apply {
                // Copies the navigation action's arguments in as extras, so the activity gets the
                // same values.
                putExtras(directions.arguments)
            }
        )
    }
}
