/*
 * Renders ProfileContent for the held state on the Composer passed in. It ignores its own Int
 * argument and forwards the held changed mask with bit 0x1 set, via updateChangedFlags.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.raldelix.miclaro.presentation.viewmodels.UiState2
import com.raldelix.miclaro.utilities.ProfileContent

class UiStateContent2(
    private val uiState: UiState2,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        ProfileContent(
            uiState = uiState,
            composer = p1,
            changed = updateChangedFlags(changed or 0x1)
        )
    }
}
