package com.raldelix.miclaro.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.raldelix.miclaro.R

/**
 * Navigation directions from the profile screen to the password change screen, carrying the
 * account's username.
 */
data class UsernameDirections(val username: String) : NavDirections {
    override val actionId: Int
        get() = R.id.action_navigation_profile_to_changePasswordActivity

    override val arguments: Bundle
        get() = Bundle().apply { putString("username", username) }
}
