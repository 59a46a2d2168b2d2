/*
 * Restart lambda that draws InfoBoxContent again for the captured InfoBox and UiState2, reusing
 * the change flags captured with them.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.raldelix.miclaro.presentation.viewmodels.InfoBox
import com.raldelix.miclaro.presentation.viewmodels.UiState2
import com.raldelix.miclaro.utilities.InfoBoxContent

class BoxStateContentLambda(
    private val box: InfoBox,
    private val uiState: UiState2,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Adding 1 sets the lowest flag bit, which Compose reads as a forced recomposition, so
        // InfoBoxContent is not skipped on restart.
        InfoBoxContent(
            box,
            uiState,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
