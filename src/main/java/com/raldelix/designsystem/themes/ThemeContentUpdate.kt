package com.raldelix.designsystem.themes

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.p_2


import kotlin.jvm.functions.Function2

/**
 * Calls AppTheme.theme again with the stored content and with bit 0 of changed set.
 */
internal class ThemeContentUpdate(
    private val content: Function2<p_2, Int, Unit>,
    private val changed: Int,
) : Function2<p_2, Int, Unit> {
    override fun invoke(p1: p_2, p2: Int): Unit {
        val composer: p_2? = p1

        AppTheme.theme(
            this.content,
            composer,
            g3_2.a(changed or 1),
        )

        return Unit
    }
}
