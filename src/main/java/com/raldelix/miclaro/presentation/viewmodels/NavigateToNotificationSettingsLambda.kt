/*
 * A no-argument function object that, when called, sets the profile view model's navigation event
 * to the fixed action that opens the notification settings panel.
 */
package com.raldelix.miclaro.presentation.viewmodels

import androidx.navigation.ActionOnlyNavDirections
import com.raldelix.miclaro.R
import kotlinx.coroutines.flow.update

class NavigateToNotificationSettingsLambda(private val viewModel: MyProfileViewModel) : () -> Unit {
    override fun invoke() {
        val directions = ActionOnlyNavDirections(
            R.id.action_navigation_profile_to_notificationSettingPanelActivity
        )
        viewModel.mutableNavEvents.update {
            directions
        }
    }
}
