/*
 * A callable object that, when invoked, publishes the navigation action from the profile screen to
 * the delete-account activity through the profile view model's nav-event flow.
 */
package com.raldelix.miclaro.presentation.viewmodels

import androidx.navigation.ActionOnlyNavDirections
import com.raldelix.miclaro.R
import kotlinx.coroutines.flow.update

internal class ProfileDeleteAccountNavigation(
    private val viewModel: MyProfileViewModel
) : () -> Unit {
    override fun invoke() {
        val directions = ActionOnlyNavDirections(R.id.action_navigation_profile_to_deleteAccountActivity)
        // Replaces any pending event with these directions; the previous value is ignored.
        viewModel.mutableNavEvents.update {
            directions
        }
    }
}
