/*
 * Shows uiState.closeSessionButtonText as a centered Text in a red, 18 sp, W600 amxMedium style
 * inside a row, without using the RowScope receiver. The text is read from uiState on each
 * composition.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.presentation.viewmodels.RegisterPromptUiState
import com.raldelix.miclaro.ui.theme.AppColors
import com.raldelix.miclaro.ui.theme.AppTypography
import kotlin.jvm.internal.Lambda
import units.TextUnits
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
class ButtonLabelComposable(
    private val uiState: RegisterPromptUiState
) : Lambda<Unit>(3), Function3<RowScope, Composer?, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer?, changed: Int) {
        // Skip when nothing relevant changed since the last composition
        if (changed and 0x51 == 16 && (composer as Composer).skipping) {
            // Only bits 0x51 of changed are tested. For changed = 16 the result is 16, and the
            // previous text is kept when skipping. For 17 or 0 the text is composed again.
            composer.skipToGroupEnd()
        } else {
            val text = uiState.closeSessionButtonText
            Text(
                text,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                TextStyle(
                    AppColors.red,
                    TextUnits.sp(18),
                    FontWeight.W600,
                    AppTypography.amxMediumFontFamily,
                    0L,
                    TextAlign.Center,
                    0L,
                    null,
                    16744408
                ),
                composer,
                0,
                0,
                65534
            )
        }
    }
}
