/*
 * Composable lambda that draws the toolbar title as a Material 3 Text. The text is padded 12 dp at
 * the start and 4 dp at the top, in the medium font family at 20 sp with 4 sp letter spacing.
 */
package com.raldelix.designsystem.composables.toolbar

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle


import androidx.compose.ui.unit.sp
import com.raldelix.designsystem.themes.AppFontFamilies

import kotlin.jvm.functions.Function2

internal class ToolbarHeadingText(
    private val title: String,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        val composer: Composer = p1
        val flags: Int = p2

        // For flags 2 or 6 with a skipping composer the previous output is kept; flags 0 or 1 give
        // 0 and 1 after masking, so the title is always redrawn.
        if (flags and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.padding(start = 12.dp, top = 4.dp)
            val fontFamily = AppFontFamilies.mediumFontFamily
            val fontSize = 20.sp
            val letterSpacing = 4.sp
            // Only font size, font family and letter spacing are given; every other TextStyle
            // argument is a zero or null value.
            val style = TextStyle(0L, fontSize, null, fontFamily, 0L, 0, letterSpacing, null, 16646109)
            Text(
                this.title,
                modifier,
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
                style,
                composer,
                48,
                0,
                65532,
            )
        }

        return Unit
    }
}
