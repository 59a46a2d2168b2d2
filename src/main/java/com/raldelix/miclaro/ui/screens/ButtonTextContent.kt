/*
 * Renders the register button's label as centered Text inside a RowScope slot. The string comes
 * from registerButtonText on the fixed uiState. It is styled with the medium font family, weight
 * W600, 18 sp and white. A different label needs a new instance, because uiState is captured when
 * the instance is built.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.ui.unit.sp
import com.raldelix.miclaro.presentation.viewmodels.RegisterPromptUiState
import com.raldelix.miclaro.ui.theme.AppColors
import com.raldelix.miclaro.ui.theme.AppTypography
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle

class ButtonTextContent(
    private val uiState: RegisterPromptUiState,
) : (androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        p1: androidx.compose.foundation.layout.RowScope,
        p2: androidx.compose.runtime.Composer,
        p3: Int,
    ) {
        // When the 0x51 bits equal 16 and skipping is true, skipToGroupEnd() runs and nothing is
        // drawn.
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        val text = uiState.registerButtonText
        val fontFamily = AppTypography.mediumFontFamily
        val fontWeight = FontWeight.W600
        val fontSize = 18.sp
        val color = AppColors.white
        // Despite the name, style holds a TextAlign value, which is folded into the TextStyle
        // below rather than passed to Text directly.
        val style = TextAlign.Center
        // All styling travels in a single TextStyle, so Text's own color, size and font arguments
        // stay at their empty defaults (0L and null).
        androidx.compose.material3.Text(
            text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            TextStyle(color, fontSize, fontWeight, fontFamily, 0L, style, 0L, null, 16744408),
            p2, 0, 0, 65534,
        )
    }
}
