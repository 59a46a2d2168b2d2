/*
 * Flow collector that reacts to NavigationScreen events by navigating a NavController to one fixed
 * route.
 */
package com.raldelix.miclaro.ui.screens

import androidx.navigation.NavController
import navigation.screens.NavigateToOtpScreen
import navigation.screens.NavigationScreen
import kotlinx.coroutines.flow.FlowCollector

class NavigationEventCollector(
    private val navController: NavController,
    private val destination: String
) : FlowCollector<NavigationScreen> {
    override suspend fun emit(value: NavigationScreen) {
        // Only NavigateToOtpScreen.INSTANCE triggers navigation, configured by
        // NavigateToDestinationAction3 for the same route; any other event is ignored.
        when (value) {
            NavigateToOtpScreen.INSTANCE -> navController.navigate(
                route = destination,
                builder = NavigateToDestinationAction3(destination)
            )
        }
    }
}
