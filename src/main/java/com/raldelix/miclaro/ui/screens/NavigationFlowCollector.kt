/*
 * Suspends while collecting viewModel.events, handing each event to a SimRouteCollector built from
 * the NavController and state.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.SimCardValidationViewModel

suspend fun NavigationFlowCollector(
    viewModel: SimCardValidationViewModel,
    navController: NavController,
    state: State<Any?>
) {
    viewModel.events.collect(
        SimRouteCollector(navController, state)
    )
}
