/*
 * Routes each profile navigation event by its action id. Password and email changes pass a launch
 * action to the fragment's lite-to-full transition. The login management screen starts through its
 * own result launcher, and any other action goes to the nav controller. After a non-null event is
 * handled, ClearStateContinuation is launched in the view model's scope.
 */
package com.raldelix.miclaro.ui.fragments

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.raldelix.miclaro.R
import com.raldelix.miclaro.controller.ManageLoginGoServiceActivity
import com.raldelix.miclaro.presentation.viewmodels.ClearStateContinuation
import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ProfileNavigationCollector(
    private val fragment: MyProfileFragment,
    private val manageLoginGoResultLauncher: ActivityResultLauncher<Intent>,
    private val navController: NavController,
    private val viewModel: MyProfileViewModel
) : FlowCollector<NavDirections?> {

    override suspend fun emit(value: NavDirections?) {
        // A null value is skipped entirely: no navigation and no state clearing.
        if (value != null) {
            // Every branch passes the event's own arguments on, either as intent extras or through
            // navigate.
            when (value.actionId) {
                R.id.action_navigation_profile_to_changePasswordActivity -> {
                    MyProfileFragment.runLiteToFullTransition(
                        fragment, ChangePasswordLaunchAction(fragment, value)
                    )
                }
                R.id.action_navigation_profile_to_changeEmailActivity -> {
                    MyProfileFragment.runLiteToFullTransition(
                        fragment, ChangeEmailLaunchAction(fragment, value)
                    )
                }
                R.id.action_navigation_profile_to_manageLoginGoServiceActivity -> {
                    val context = fragment.requireContext()
                    manageLoginGoResultLauncher.launch(
                        Intent(context, ManageLoginGoServiceActivity::class.java).apply {
                            putExtras(value.arguments)
                        }
                    )
                }
                else -> {
                    navController.navigate(value)
                }
            }
            // Runs after every branch, the plain navigate one included; the coroutine is launched
            // and not awaited, so emit returns before it finishes.
            viewModel.viewModelScope.launch(block = ClearStateContinuation(viewModel))
        }
    }
}
