/*
 * Supplies the row content for an accept button: when the composer cannot skip, it looks up the
 * accept string resource and draws it as a single Text, centred, at 18 sp and weight 500 in the
 * medium font family from AppTypography. Because the lambda is held as a value, every button that
 * uses it shares one instance and shows the same label and style.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.raldelix.miclaro.R
import com.raldelix.miclaro.ui.theme.AppTypography
import kotlin.collections.r0_2
import androidx.compose.ui.text.style.TextAlign

/**
 * buttonScope is never read, so the row holds only the one Text.
 */
val AcceptButtonContent: (RowScope, Composer, Int) -> Unit = { buttonScope, composer, intValue ->
        // Skips the content when the composer reports nothing changed
        if ((intValue and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val text = r0_2.J(composer, R.string.accept)
            val fontFamily = AppTypography.amxMediumFontFamily
            val fontSize = 18.sp
            val fontWeight = FontWeight(500)
            val textAlign = TextAlign.Center
            Text(
                text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null,
                TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, textAlign, 0L, null, 16744409),
                composer,
                0, 0, 65534
            )
        }
    }
