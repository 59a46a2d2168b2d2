/*
 * Renders TokenInput with the held state and the text-typed and generate-token callbacks on the
 * given Composer.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.raldelix.miclaro.asynctask.TokenInput
import com.raldelix.miclaro.presentation.viewmodels.UiState

class TokenInputContent(
    private val state: UiState,
    private val onTextTyped: (String) -> Unit,
    private val onGenerateToken: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Its own Int argument is unused. The held changed mask is forwarded with bit 0x1 set,
        // through updateChangedFlags.
        TokenInput(
            state = state,
            onTextTyped = onTextTyped,
            onGenerateToken = onGenerateToken,
            composer = p1,
            changed = updateChangedFlags(changed or 0x1)

        )
    }
}
