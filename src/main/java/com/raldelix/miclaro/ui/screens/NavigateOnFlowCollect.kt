/*
 * Suspends while collecting the view model's events flow, handing each event to a
 * NavigationEventCollector built from the controller and the destination.
 */
package com.raldelix.miclaro.ui.screens

import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel

suspend fun NavigateOnFlowCollect(
    viewModel: SecuredDeviceTokenSmsViewModel,
    navController: NavController,
    destination: String,
) {
    viewModel.events.collect(NavigationEventCollector(navController, destination))
}
