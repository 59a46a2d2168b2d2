/*
 * Holds the arguments of one ImageItemRow call and, when invoked with a Composer, runs
 * DesignSystemLowered.ImageItemRow again with those same values in the same order. Its (Composer,
 * Int) -> Unit shape lets it stand wherever a composable lambda of that form is expected.
 */
package com.raldelix.designsystem.composables.row

import androidx.compose.runtime.Composer
import androidx.compose.runtime.g3_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

import com.raldelix.designsystem.composables.DesignSystemLowered as AppUtilities

// Runs ImageItemRow again with the captured arguments
class ImageItemRowContent(
    private val label: String,
    private val imageDrawable: Painter,
    private val modifier: Modifier,
    private val onItemClicked: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // changedFlags gets its lowest bit set before going through g3_2.a, while defaultFlags
        // passes through unchanged.
        AppUtilities.ImageItemRow(
            label,
            imageDrawable,
            modifier,
            onItemClicked,
            composer,
            g3_2.a(changedFlags or 1),
            defaultFlags
        )
    }
}
