/*
 * Captures a label, a click callback and the two flag words of one TextItemRow call, and on invoke
 * replays DesignSystemLowered.TextItemRow with them.
 */
package com.raldelix.designsystem.composables.row

import androidx.compose.runtime.Composer
import androidx.compose.runtime.g3_2

import com.raldelix.designsystem.composables.DesignSystemLowered as StringUtils

// Runs TextItemRow again with the captured arguments
class TextItemRowContent(
    private val label: String,
    private val onItemClicked: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit of changedFlags is set, so 0b0100 becomes 0b0101, before g3_2.a sees it.
        StringUtils.TextItemRow(
            label,
            onItemClicked,
            composer,
            g3_2.a(changedFlags or 1),
            defaultFlags
        )
    }
}
