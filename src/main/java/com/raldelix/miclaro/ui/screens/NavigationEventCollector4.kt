/*
 * Collects navigation events from a flow and acts only on NavigateToOtpScreen.INSTANCE, which
 * navigates to the held destination route.
 */
package com.raldelix.miclaro.ui.screens

import androidx.navigation.navigate
import androidx.navigation.NavController
import com.raldelix.miclaro.ui.screens.NavigateToDestinationLambda
import kotlinx.coroutines.flow.FlowCollector
import navigation.screens.NavigateToOtpScreen
import navigation.screens.NavigationScreen

class NavigationEventCollector4(
    private val navController: NavController,
    private val destination: String
) : FlowCollector<NavigationScreen> {
    override suspend fun emit(value: NavigationScreen) {
        when (value) {
            // The options come from NavigateToDestinationLambda built with the same route; any
            // other event is ignored.
            NavigateToOtpScreen.INSTANCE -> navController.navigate(destination, NavigateToDestinationLambda(destination))
            else -> Unit
        }
    }
}
