package com.raldelix.miclaro.ui.screens

import androidx.navigation.NavOptionsBuilder

/**
 * Always pairs destination with PopUpToInclusiveAction when calling navigateBuilder.popUpTo.
 */
fun NavigateToDestinationAction(destination: String): (NavOptionsBuilder) -> Unit = { navigateBuilder ->
        navigateBuilder.popUpTo(destination, PopUpToInclusiveAction)
    }
