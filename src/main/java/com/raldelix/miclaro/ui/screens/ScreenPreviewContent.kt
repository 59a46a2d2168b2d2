package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.b0
import androidx.compose.runtime.s0

/**
 * This is a stateless singleton. Neither branch emits anything, and it always returns Unit.
 */
internal object ScreenPreviewContent : Lambda<Any?>(2), (Composer?, Int) -> Any? {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ): Any? {
        // Empty content: only skips when nothing changed
        if ((changed and 0xb) == 2 && (composer as Composer).b0()) {
            composer.s0()
        }
        return Unit
    }
}
