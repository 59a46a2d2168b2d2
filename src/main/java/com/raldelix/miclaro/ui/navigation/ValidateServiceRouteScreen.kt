@file:JvmName("ValidateServiceRouteScreen")

package com.raldelix.miclaro.ui.navigation

import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.presentation.viewmodels.SmsTokenViewModel
import com.raldelix.miclaro.ui.screens.SmsTokenScreenPieces

/**
 * The validate-service (SMS token) screen of the secured-device flow for lowered callers (the
 * route content calls it as LazyFactory.createScreen). Bit 0 of default leaves the view model to
 * Hilt.
 */
@Suppress("UNUSED_PARAMETER")
fun createValidateServiceScreen(
    viewModel: SmsTokenViewModel?,
    navController: NavController,
    composer: Composer?,
    changed: Int,
    default: Int
) {
    ComposeHelpers.invokeComposable(composer) {
        val model = if (default and 1 == 0 && viewModel != null) viewModel else hiltViewModel<SmsTokenViewModel>()
        SmsTokenScreenPieces.SmsTokenScreen(model, navController)
    }
}
