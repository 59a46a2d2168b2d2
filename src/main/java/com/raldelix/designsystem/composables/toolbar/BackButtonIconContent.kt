/*
 * Composable lambda that draws backButtonIcon with the Material 3 Icon, using "back" as its
 * content description. BackButtonContent wraps it with rememberComposableLambda to use as its
 * button's icon.
 */
package com.raldelix.designsystem.composables.toolbar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter


import kotlin.jvm.functions.Function2

internal class BackButtonIconContent(private val backButtonIcon: Painter) :
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        val composer: Composer = p1
        val flags: Int = p2

        // Skips drawing only when flags and 11 equal 2 and the composer allows skipping.
        if (flags and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(
                this.backButtonIcon,
                "back",
                null,
                0L,
                composer,
                56,
                12,
            )
        }

        return Unit
    }
}
