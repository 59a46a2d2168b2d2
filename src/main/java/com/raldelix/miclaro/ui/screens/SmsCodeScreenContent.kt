package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel

/**
 * The lowered entry of [SmsCodeScreen] as the navigation graph calls it: changed flags and defaults
 * mask first, then the composer, the controller, the view model (null: the screen's default, the
 * Hilt one) and the number the code is sent to.
 */
object SmsCodeScreen {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun Content(
        changed: Int,
        defaults: Int,
        composer: Composer?,
        navController: NavHostController,
        viewModel: SecuredDeviceTokenSmsViewModel?,
        msisdn: String,
    ) = ComposeHelpers.invokeComposable(composer) {
        if (viewModel == null) SmsCodeScreen(msisdn, navController)
        else SmsCodeScreen(msisdn, navController, viewModel)
    }
}
