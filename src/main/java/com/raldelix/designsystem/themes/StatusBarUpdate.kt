/*
 * Callback that calls AppUtils.setStatusBarColor again with the stored color, darkIcons and
 * defaultFlags, giving it changed with bit 0 set through g3_2.a. It passes p1 as the composer and
 * ignores p2.
 */
package com.raldelix.designsystem.themes

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer


import kotlin.jvm.functions.Function2

import com.raldelix.designsystem.composables.DesignSystemLowered as AppUtils

internal class StatusBarUpdate(
    private val color: Long,
    private val darkIcons: Boolean,
    private val changed: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        val composer: Composer? = p1

        AppUtils.setStatusBarColor(
            this.color,
            this.darkIcons,
            composer,
            g3_2.a(changed or 1),
            this.defaultFlags,
        )

        return Unit
    }
}
