package com.raldelix.miclaro.ui.screens

import androidx.navigation.z_2
import kotlin.jvm.internal.Lambda

internal class NavigateToDestinationAction2(
    private val navController: z_2,
    private val destination: String?,
) : Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any? {
        // A null destination does nothing. Otherwise the same string goes to q() and to
        // NavigateToDestinationAction.
        destination?.apply {
            navController.q(
                this,
                NavigateToDestinationAction(this)
            )
        }
        return Unit
    }
}
