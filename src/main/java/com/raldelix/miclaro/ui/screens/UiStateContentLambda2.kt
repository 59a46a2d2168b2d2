/*
 * Binds a UiState2 and a click callback so the profile state content can be passed around as an
 * argument-free composable.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composable
import com.raldelix.miclaro.presentation.viewmodels.UiState2
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.ProfileScreenPieces

// Re-composes UiStateContent with the captured arguments
class UiStateContentLambda2(
    private val uiState: UiState2,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Each composition reuses the state captured at construction.
        ProfileScreenPieces.ProfileUiStateContent(uiState, onClick)
    }
}
