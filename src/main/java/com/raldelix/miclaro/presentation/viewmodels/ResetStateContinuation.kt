package com.raldelix.miclaro.presentation.viewmodels

import kotlinx.coroutines.flow.update

private suspend fun MyProfileViewModel.resetState() {
    mutableUiState.update {
        it.copy()
    }

    // The success side effect is emitted only after the state update.
    mutableSideEffects.emit(MyProfileSideEffects.OnPasswordUpdatedSuccess)
}
