/*
 * Collects the profile view model's navigation events. Each event goes to a
 * ProfileNavigationCollector built from the fragment, the login management launcher, the nav
 * controller and the view model, and this call suspends while the flow emits.
 */
package com.raldelix.miclaro.ui.fragments

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel
import androidx.navigation.NavController

class ProfileNavigationSuspendCollector(
    private val viewModel: MyProfileViewModel,
    private val fragment: MyProfileFragment,
    private val manageLoginGoResultLauncher: ActivityResultLauncher<Intent>,
    private val navController: NavController
) {

    suspend fun collect() {
        viewModel.navEvents.collect(
            ProfileNavigationCollector(fragment, manageLoginGoResultLauncher, navController, viewModel)
        )
    }
}
