package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.UiState

/**
 * Requests a token only when the state is not flagged and some text was typed.
 */
class CardTokenGenerateAction(
    private val state: UiState,
    private val onGenerateToken: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // An empty entry or a flagged state makes the press do nothing.
        if (!state.isError && state.textTyped.isNotEmpty()) {
            onGenerateToken()
        }
    }
}
