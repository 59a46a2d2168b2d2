package com.raldelix.miclaro.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.raldelix.miclaro.R

/**
 * Navigation directions from the profile screen to the email change screen. The shown email goes
 * to ChangeEmailActivity under its KEY_EMAIL_ADDRESS extra ("email").
 */
data class ProfileToEmailAction(val displayEmail: String) : NavDirections {
    override val actionId: Int
        get() = R.id.action_navigation_profile_to_changeEmailActivity

    override val arguments: Bundle
        get() = Bundle().apply { putString("email", displayEmail) }
}
