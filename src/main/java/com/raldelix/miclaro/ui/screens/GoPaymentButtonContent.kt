/*
 * Draws the go-payment button label as centered Text inside a RowScope slot. It uses the fixed
 * goPaymentButtonText with the medium font family, Medium weight and 12 sp.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.ui.unit.sp
import com.raldelix.miclaro.ui.theme.AppTypography
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

class GoPaymentButtonContent(
    private val goPaymentButtonText: String,
) : (androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        p1: androidx.compose.foundation.layout.RowScope,
        p2: androidx.compose.runtime.Composer,
        p3: Int,
    ) {
        // When the 0x51 bits equal 16 and skipping is true, skipToGroupEnd() runs and the label is
        // skipped.
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        val fontFamily = AppTypography.mediumFontFamily
        val fontWeight = FontWeight.Medium
        val fontSize = 12.sp
        val textAlign = TextAlign.Center
        // Unlike ButtonTextContent, the styling goes through Text's own fontSize, fontWeight,
        // fontFamily and textAlign parameters, and the style argument is left null.
        androidx.compose.material3.Text(
            goPaymentButtonText, null, 0L, fontSize, null, fontWeight, fontFamily, 0L, null,
            textAlign, 0L, 0, false, 0, 0, null, null, p2, 1772544, 0, 130454,
        )
    }
}
