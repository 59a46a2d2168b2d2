/*
 * Composable slot that hands the InfoBox action's iconUrl and alternativeText, with a 2 dp padding
 * modifier, to a call from the coil3 library. It returns early when the composer allows skipping.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.InfoBox
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

class InfoBoxImageContent(
    private val infoBox: InfoBox,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        p1: androidx.compose.runtime.Composer,
        p2: Int,
    ) {
        // When the 0xb bits equal 2 and skipping is true, skipToGroupEnd() runs and the image is
        // skipped.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        // Both values are read with ?., so an InfoBox whose action is null passes null for both
        // the URL and the text.
        coil3.network.m_2.f(
            androidx.compose.ui.Modifier.padding(2.dp),
            infoBox.action?.iconUrl,
            infoBox.action?.alternativeText,
            null,
            null,
            p1,
            0x6,
            0x18,
        )
    }
}
