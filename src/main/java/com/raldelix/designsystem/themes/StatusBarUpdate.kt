package com.raldelix.designsystem.themes

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.p_2

import app.core.d0

import m5.e

import app.util.AppUtils

/**
 * Calls AppUtils.setStatusBarColor again with the same color, darkIcons and defaultFlags, with bit
 * 0 of changed set.
 */
internal class StatusBarUpdate(
    private val color: Long,
    private val darkIcons: Boolean,
    private val changed: Int,
    private val defaultFlags: Int,
) : e<p_2, Int, d0> {
    override fun invoke(p1: p_2, p2: Int): d0 {
        val composer: p_2? = p1

        AppUtils.setStatusBarColor(
            this.color,
            this.darkIcons,
            composer,
            g3_2.a(changed or 1),
            this.defaultFlags,
        )

        return d0.INSTANCE
    }
}
