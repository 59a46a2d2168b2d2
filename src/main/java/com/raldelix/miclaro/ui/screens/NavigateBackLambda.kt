package com.raldelix.miclaro.ui.screens

import androidx.navigation.NavController

/**
 * Turns navController.navigateUp() into a no-argument callback that can be passed as a handler.
 */
class NavigateBackLambda(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
