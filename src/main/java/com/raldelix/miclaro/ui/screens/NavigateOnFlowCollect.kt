package com.raldelix.miclaro.ui.screens

import androidx.navigation.z_2
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel

suspend fun NavigateOnFlowCollect(
    viewModel: SecuredDeviceTokenSmsViewModel,
    navController: z_2,
    destination: String,
) {
    // Suspends until events completes. Each emission goes to the NavigationEventCollector.
    viewModel.events.collect(NavigationEventCollector(navController, destination))
}
