/*
 * Sends the close-session navigation event through the profile view model's event flow.
 */
package com.raldelix.miclaro.presentation.viewmodels

suspend fun emitAuthCloseSession(viewModel: ProfileViewModel) {
    viewModel.mutableNavigationEvents.emit(AuthCloseSession.INSTANCE)
}
