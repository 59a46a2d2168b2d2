package com.raldelix.miclaro.ui.fragments

import android.content.Intent
import com.raldelix.miclaro.R
import com.raldelix.miclaro.controller.ChangeEmailActivity
import com.raldelix.miclaro.controller.ChangePasswordActivity
import com.raldelix.miclaro.controller.ManageLoginGoServiceActivity
import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * The view model's navEvents as MyProfileFragment handles them: the password, email and login-go
 * screens start for a result with the action's arguments as extras (as ProfileNavigationCollector
 * does); any other action is navigated to. Each event is consumed (navEvents goes back to null) as
 * it is handed on.
 */
val MyProfileViewModel.navigationEvents: Flow<ProfileNavigationEvent>
    get() = navEvents.filterNotNull()
        .onEach { mutableNavEvents.update { null } }
        .map { directions ->
            when (directions.actionId) {
                R.id.action_navigation_profile_to_changePasswordActivity -> ProfileNavigationEvent.ChangePassword(
                    Intent(context, ChangePasswordActivity::class.java).putExtras(directions.arguments)
                )
                R.id.action_navigation_profile_to_changeEmailActivity -> ProfileNavigationEvent.ChangeEmail(
                    Intent(context, ChangeEmailActivity::class.java).putExtras(directions.arguments)
                )
                R.id.action_navigation_profile_to_manageLoginGoServiceActivity -> ProfileNavigationEvent.ManageLogin(
                    Intent(context, ManageLoginGoServiceActivity::class.java).putExtras(directions.arguments)
                )
                else -> ProfileNavigationEvent.Navigate(directions)
            }
        }
