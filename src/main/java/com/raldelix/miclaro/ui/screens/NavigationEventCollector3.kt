/*
 * Suspends while collecting viewModel.events. Each event goes to a NavigationEventCollector2 built
 * from the NavController and state delegate. It runs until the flow completes or the calling
 * coroutine is cancelled.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel

internal suspend fun NavigationEventCollector3(
    viewModel: SecuredDeviceTokenSmsViewModel,
    navController: NavController,
    stateDelegate: State<Any?>
) {
    viewModel.events.collect(
        NavigationEventCollector2(
            navController = navController,
            stateDelegate = stateDelegate
        )
    )
}
