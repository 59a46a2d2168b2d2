package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel

suspend fun NavigationCollector(
    viewModel: SecuredDeviceTokenSmsViewModel,
    navController: androidx.navigation.z_2,
    destination: String,
) {
    // Suspends for as long as collect runs on viewModel.events.
    viewModel.events.collect(NavigationEventCollector4(navController, destination))
}
