package com.raldelix.miclaro.presentation.viewmodels

// Emits the pending register navigation event and then clears the pending flag.
internal suspend fun emitNavigationContinuation(viewModel: CreditCardSelectionViewModel) {
    // Does nothing while the flag is false; the flag is cleared only after the emit returns, so
    // each set flag yields one event.
    if (viewModel.shouldNavigateToRegister) {
        viewModel.mutableNavigateToRegisterEvent.emit(Unit)
        viewModel.resetShouldNavigateToRegister()
    }
}
