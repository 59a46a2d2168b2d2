package com.raldelix.miclaro.ui.screens

import androidx.navigation.z_2

/**
 * Turns navController.s() into a no-argument callback that can be passed as a handler.
 */
class NavigateBackLambda(
    private val navController: z_2
) : () -> Unit {
    override fun invoke() {
        navController.s()
    }
}
