package com.raldelix.designsystem.composables.toolbar

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle


import androidx.compose.ui.unit.sp
import com.raldelix.designsystem.themes.AppFontFamilies

import kotlin.jvm.functions.Function2

/**
 * Draws the toolbar title in the medium font at size 18, with the alignment TextAlign.Center.
 */
internal class ToolbarTitleText(private val title: String) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        val composer: Composer = p1
        val flags: Int = p2

        // 11 keeps bits 0, 1 and 3. Only flags with bit 1 set and bits 0 and 3 clear, such as 2 or
        // 6, can take the skipToGroupEnd() path.
        if (flags and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fontFamily = AppFontFamilies.mediumFontFamily
            val fontSize = 18.sp
            val textAlign = TextAlign.Center
            val style = TextStyle(0L, fontSize, null, fontFamily, 0L, textAlign, 0L, null, 16744413)
            val modifier = Modifier.padding(vertical = 18.dp)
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
