/*
 * Emits the register navigation command on the profile view model's event flow.
 */
package com.raldelix.miclaro.presentation.viewmodels

internal suspend fun ProfileViewModel.emitProfileInitialEvent() {
    mutableNavigationEvents.emit(AuthNavigateToRegister.INSTANCE)
}
