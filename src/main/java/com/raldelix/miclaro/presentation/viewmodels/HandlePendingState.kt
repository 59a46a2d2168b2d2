package com.raldelix.miclaro.presentation.viewmodels

import kotlinx.coroutines.flow.update

class HandlePendingState(
    private val viewModel: MyProfileViewModel
) {
    // Marks a pending image save when an image is already present, otherwise asks for one.
    suspend operator fun invoke() {
        // A picked URI or a loaded bitmap counts as an image; the picker opens only when both are
        // null.
        if (viewModel.mutableUiState.value.selectedImageUri != null ||
            viewModel.mutableUiState.value.profileImageBitmap != null
        ) {
            viewModel.mutableUiState.update { it.copy(isPendingImageSave = true) }
        } else viewModel.mutableSideEffects.emit(MyProfileSideEffect.OpenPhotoPicker)
    }
}
