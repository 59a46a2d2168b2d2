/*
 * Row-scope composable content that shows one Material 3 Text, whose string comes from the J call
 * on R.string.cancel, in the app's main font family at 18 sp and weight 500.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.ui.unit.sp
import com.raldelix.miclaro.R
import com.raldelix.miclaro.ui.theme.AppFonts
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle

/**
 * "Cancel" label of an outlined button.
 */
object CancelButtonContent3 : Lambda<Unit>(3),
    (androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(
        buttonScope: androidx.compose.foundation.layout.RowScope,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // Masking with 0x51 keeps bits 0x40, 0x10 and 0x01, and the XOR gives zero only when
        // exactly 0x10 of these is set (for example, changed 0x10); the body is then skipped if
        // the composer is skipping.
        if (((changed and 0x51) xor 0x10) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val text = kotlin.collections.r0_2.J(composer, R.string.cancel)
            val fontFamily = AppFonts.mainFontFamily
            val fontSize = 18.sp
            val fontWeight = FontWeight(500)
            androidx.compose.material3.Text(
                text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, 0L, null, 16777177),
                composer, 0, 0, 65534,
            )
        }
    }
}
