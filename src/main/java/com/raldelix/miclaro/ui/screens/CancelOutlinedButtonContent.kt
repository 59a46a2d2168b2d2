/*
 * Supplies the row content for an outlined cancel button: unless the composer skips, it looks up
 * the cancel string resource and draws it as one Text at 18 sp and weight 500 in AppTypography's
 * regular-normal font family.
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

/**
 * Held as a single value, so each outlined cancel button shares this lambda and its fixed label.
 */
val CancelOutlinedButtonContent: (RowScope, Composer, Int) -> Unit = { buttonScope, composer, intValue ->
        // Skips the content when the composer reports nothing changed
        if ((intValue and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The label comes from resources at composition time, unlike CancelButtonContent,
            // which takes its text from the caller.
            val buttonText = r0_2.J(composer, R.string.cancel)
            // This family differs from the medium family that AcceptButtonContent uses, though the
            // size and weight match.
            val fontFamily = AppTypography.amxRegularNormalFontFamily
            val fontSize = 18.sp
            val fontWeight = FontWeight(500)
            // Text alignment is passed as 0 here, where AcceptButtonContent supplies
            // TextAlign.Center. The final mask also differs: 16777177 here and 16744409 there.
            Text(
                buttonText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null,
                TextStyle(
                    0L,
                    fontSize,
                    fontWeight,
                    fontFamily,
                    0L,
                    0,
                    0L,
                    null,
                    16777177
                ),
                composer,
                0, 0, 65534
            )
        }
    }
