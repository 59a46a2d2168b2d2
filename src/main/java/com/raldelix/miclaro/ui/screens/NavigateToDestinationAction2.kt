package com.raldelix.miclaro.ui.screens

import androidx.navigation.NavController
import kotlin.jvm.internal.Lambda

internal class NavigateToDestinationAction2(
    private val navController: NavController,
    private val destination: String?,
) : Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any? {
        // A null destination does nothing. Otherwise the same string goes to navigate() and to
        // NavigateToDestinationAction.
        destination?.apply {
            navController.navigate(
                this,
                NavigateToDestinationAction(this)
            )
        }
        return Unit
    }
}
