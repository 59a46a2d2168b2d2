package com.raldelix.designsystem.themes

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.p_2


import kotlin.jvm.functions.Function2

import com.raldelix.designsystem.composables.DesignSystemLowered as AppUtils

/**
 * Calls AppUtils.setStatusBarColor again with the same color, darkIcons and defaultFlags, with bit
 * 0 of changed set.
 */
internal class StatusBarUpdate(
    private val color: Long,
    private val darkIcons: Boolean,
    private val changed: Int,
    private val defaultFlags: Int,
) : Function2<p_2, Int, Unit> {
    override fun invoke(p1: p_2, p2: Int): Unit {
        val composer: p_2? = p1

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
