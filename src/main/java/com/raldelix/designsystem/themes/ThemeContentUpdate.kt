/*
 * Callback that AppTheme.theme hands to its scope. Invoking it calls theme() again with the same
 * content and with changed ORed with 1, passed through g3_2.a.
 */
package com.raldelix.designsystem.themes

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer


import kotlin.jvm.functions.Function2

internal class ThemeContentUpdate(
    private val content: Function2<Composer, Int, Unit>,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        val composer: Composer? = p1

        AppTheme.theme(
            this.content,
            composer,
            g3_2.a(changed or 1),
        )

        return Unit
    }
}
