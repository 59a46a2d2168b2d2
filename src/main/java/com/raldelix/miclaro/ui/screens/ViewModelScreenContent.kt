/*
 * Returns a composable lambda that renders ProfileScreen with the captured view model and
 * modifier. The caller must invoke the lambda inside a composition.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.presentation.viewmodels.ProfileViewModel
import com.raldelix.miclaro.utilities.ProfileScreen

internal fun ViewModelScreenContent(
    viewModel: ProfileViewModel,
    modifier: Modifier
): @Composable () -> Unit = {
    ProfileScreen(
        viewModel, modifier
    )
}
