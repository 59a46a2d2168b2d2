/*
 * Wraps, as a no-argument function, the step that sets the profile navigation state to the email
 * screen with the given email.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.ui.fragments.ProfileToEmailAction
import kotlinx.coroutines.flow.update

class NavigateToEmailLambda(
    private val displayEmail: String,
    private val viewModel: MyProfileViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.mutableNavEvents.update { ProfileToEmailAction(displayEmail = displayEmail) }
    }
}
