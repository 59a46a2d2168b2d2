/*
 * Callback holding a toolbar's title, optional onBackClick, back icon, color and flags, which
 * calls r0_2.a again with them when invoked.
 */
package com.raldelix.designsystem.composables.toolbar

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter


import kotlin.collections.r0_2

import kotlin.jvm.functions.Function2

internal class ToolbarContentUpdate(
    private val title: String,
    private val onBackClick: Function0<Unit>?,
    private val backButtonIcon: Painter,
    private val color: Long,
    private val changed: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        val composer: Composer = p1

        // The incoming p2 is ignored. The stored changed gets bit 0 set before g3_2.a (changed 4
        // becomes 5), and defaultFlags passes through unchanged.
        r0_2.a(
            this.title,
            this.onBackClick,
            this.backButtonIcon,
            this.color,
            composer,
            g3_2.a(changed or 1),
            this.defaultFlags,
        )

        return Unit
    }
}
