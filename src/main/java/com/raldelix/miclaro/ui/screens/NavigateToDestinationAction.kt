package com.raldelix.miclaro.ui.screens

import androidx.navigation.g1_2

/**
 * Always pairs destination with PopUpToInclusiveAction when calling navigateBuilder.d.
 */
fun NavigateToDestinationAction(destination: String): (g1_2) -> Unit = { navigateBuilder ->
        navigateBuilder.d(destination, PopUpToInclusiveAction)
    }
