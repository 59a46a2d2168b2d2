package com.raldelix.designsystem.themes

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.p_2

import app.core.d0

import m5.e

/**
 * Calls AppTheme.theme again with the stored content and with bit 0 of changed set.
 */
internal class ThemeContentUpdate(
    private val content: e<p_2, Int, d0>,
    private val changed: Int,
) : e<p_2, Int, d0> {
    override fun invoke(p1: p_2, p2: Int): d0 {
        val composer: p_2? = p1

        AppTheme.theme(
            this.content,
            composer,
            g3_2.a(changed or 1),
        )

        return d0.INSTANCE
    }
}
