package com.raldelix.miclaro.presentation.viewmodels

import kotlinx.coroutines.flow.update

private suspend fun MyProfileViewModel.resetState() {
    mutableUiState.update {
        it.copy()
    }

    // The success side effect is emitted only after the state update.
    mutableSideEffects.emit(MyProfileSideEffects.OnPasswordUpdatedSuccess)
}

/** The reset after a password change as a coroutine body for `launch(block = ...)`. */
internal class ResetStateContinuation(
    private val viewModel: MyProfileViewModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.resetState()
}
