/*
 * Emits one Material3 Text with a fixed placeholder string and a TextStyle built from theme
 * values, unless the skip check lets the composer jump past the group.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp
import com.raldelix.miclaro.ui.theme.placeholderGrey
import com.raldelix.miclaro.ui.theme.regularFontFamily
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.text.TextStyle

/**
 * This shows the grouped sixteen-digit placeholder in placeholderGrey with regularFontFamily. The
 * size is 16.sp.
 */
internal object MaskedTextPreview : Lambda<Any?>(2), (Composer?, Int) -> Any? {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ): Any {
        // For example, changed 6 masks to 2 and may skip, while changed 3 masks to 3 and always
        // draws the text.
        if ((changed and 0xb) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val fontFamily = regularFontFamily
            val fontSize = 16.sp
            val color = placeholderGrey
            // Only the text and the style get real values here; every other argument is null, 0,
            // 0L or false.
            androidx.compose.material3.Text(
                "0000 0000 0000 0000", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null,
                TextStyle(color, fontSize, null, fontFamily, 0L, 0, 0L, null, 16777180),
                composer, 6, 0, 65534
            )
        }
        return Unit
    }
}
