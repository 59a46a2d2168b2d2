/*
 * Draws the confirm button's label as a Text of confirmButtonText in
 * AppTypography.mediumFontFamily at 14 sp and medium weight, for the button row that
 * ConfirmDialogButtonsLambda builds. The arguments are cast to RowScope, Composer and an Int of
 * change flags, so a null or mistyped argument makes the cast throw.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.raldelix.miclaro.ui.theme.AppTypography

class ConfirmButtonLabelLambda(
    private val confirmButtonText: String,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val rowScope = p1 as RowScope
        val composer: Composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // 0x51 is binary 1010001; the label is skipped only when the flags mask to 16 and skipping
        // is true, so 16 may skip but 17 always draws.
        if ((changed and 0x51) != 16 || !composer.skipping) {
            val fontFamily = AppTypography.mediumFontFamily
            val fontSize = 14.sp
            val fontWeight = FontWeight.Medium
            Text(confirmButtonText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, 0L, null, 16777177), composer, 0, 0, 65534)
        } else {
            composer.skipToGroupEnd()
        }
        // Unit is returned from both the drawing and the skipping branch, matching the Any? result
        // the function type expects.
        return Unit
    }
}
