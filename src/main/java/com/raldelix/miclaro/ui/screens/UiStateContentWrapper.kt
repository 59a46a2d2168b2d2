/*
 * Forwards the stored uiState, which may be null, to AppUtils.UiStateContent along with the stored
 * changed flags, whose lowest bit is forced on before going through g3_2.a; invoke's own Int is
 * ignored.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.presentation.viewmodels.UiState
import com.raldelix.miclaro.utilities.AppUtils

/**
 * Extracted content wrapper for showing UI state composables.
 */
class UiStateContentWrapper(
    private val uiState: UiState?,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        AppUtils.UiStateContent(uiState, composer, androidx.compose.runtime.g3_2.a(changed or 1))
    }
}
