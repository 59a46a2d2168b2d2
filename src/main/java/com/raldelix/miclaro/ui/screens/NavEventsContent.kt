package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composable
import com.raldelix.miclaro.presentation.viewmodels.DialogEvent
import com.raldelix.miclaro.utilities.ConsumeNavigation

/**
 * Returns a composable lambda that hands the dialog event, NavController and onNavConsumed
 * callback to ConsumeNavigation when it runs. Those three values are captured at build time.
 */
internal fun NavEventsContent(
    navEvents: DialogEvent,
    navController: androidx.navigation.NavController,
    onNavConsumed: () -> Unit
): @Composable () -> Unit = {
    ConsumeNavigation(
        navEvents, navController, onNavConsumed
    )
}
