/*
 * Callback that calls DismissableDialog.show with the stored title and the composer, passing
 * changed with bit 0 set through g3_2.a. The p2 flags it receives are not used.
 */
package com.raldelix.designsystem.composables.toolbar

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer


import dialog.DismissableDialog

import kotlin.jvm.functions.Function2

internal class ToolbarTitleUpdate(
    private val title: String,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        val composer: Composer = p1

        DismissableDialog.show(
            title,
            composer,
            g3_2.a(changed or 1),
        )

        return Unit
    }
}
