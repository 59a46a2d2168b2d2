/*
 * Suspends while collecting viewModel.events and hands each event to a NavigationEventCollector4
 * bound to navController and destination. The function does not return until collection ends.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel

suspend fun NavigationCollector(
    viewModel: SecuredDeviceTokenSmsViewModel,
    navController: androidx.navigation.NavController,
    destination: String,
) {
    viewModel.events.collect(NavigationEventCollector4(navController, destination))
}
