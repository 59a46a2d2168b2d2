/*
 * Composable lambda that calls InfoBoxHeader again with the box, paddingTop, height, showSubtitle
 * and defaultFlags captured at construction.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.presentation.viewmodels.InfoBox
import com.raldelix.miclaro.utilities.InfoBoxHeader
import kotlin.jvm.internal.Lambda

internal class HeaderBoxContent(
    private val box: InfoBox,
    private val paddingTop: Float,
    private val height: Float,
    private val showSubtitle: Boolean,
    private val changed: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The flags given to invoke are not read. Instead, the stored changed gets its lowest bit
        // set and is passed through g3_2.a. For example, 0 becomes 1 and 6 becomes 7.
        InfoBoxHeader(
            box = box,
            paddingTop = paddingTop,
            height = height,
            showSubtitle = showSubtitle,
            composer = composer,
            changed = g3_2.a(changed or 1),
            defaultFlags = defaultFlags
        )
    }

}
