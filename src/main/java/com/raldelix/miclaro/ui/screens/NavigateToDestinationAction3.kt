/*
 * Options block that pops the back stack up to and including the held destination route.
 */
package com.raldelix.miclaro.ui.screens

import androidx.navigation.NavOptionsBuilder

class NavigateToDestinationAction3(
    private val destination: String
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.popUpTo(destination, PopUpToAction.action)
    }
}
