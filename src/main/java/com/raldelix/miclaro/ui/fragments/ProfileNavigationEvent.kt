package com.raldelix.miclaro.ui.fragments

import android.content.Intent
import androidx.navigation.NavDirections

/**
 * Where the profile screen goes next, as the fragment handles it: three screens start for a result
 * (the login-go service, the email and the password change), every other action goes through the
 * nav controller with its arguments.
 */
sealed class ProfileNavigationEvent {
    data class ManageLogin(val intent: Intent) : ProfileNavigationEvent()
    data class ChangeEmail(val intent: Intent) : ProfileNavigationEvent()
    data class ChangePassword(val intent: Intent) : ProfileNavigationEvent()

    /** destinationId is the whole action, so that its arguments travel with it. */
    data class Navigate(val destinationId: NavDirections) : ProfileNavigationEvent()
}
