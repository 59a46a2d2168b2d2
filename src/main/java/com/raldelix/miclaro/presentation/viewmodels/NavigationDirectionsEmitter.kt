/*
 * Forwards navDirections to navEventsFlow; emit may suspend until it is delivered.
 */
package com.raldelix.miclaro.presentation.viewmodels

import androidx.navigation.NavDirections

suspend fun HelpViewModel.emitNavigationDirections(navDirections: NavDirections) {
    navEventsFlow.emit(navDirections)
}
