/*
 * Suspends while collecting viewModel.events. Each event goes to a RouteWithIdCollector built from
 * the NavController and state delegate, until the flow ends or the coroutine is cancelled.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.SmsTokenViewModel

internal suspend fun StateEventCollector(
    viewModel: SmsTokenViewModel,
    navController: NavController,
    stateDelegate: State<Any?>
) {
    viewModel.events.collect(
        RouteWithIdCollector(
            navController,
            stateDelegate
        )
    )
}
