package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.p_2
import androidx.compose.runtime.w_2
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.b0
import androidx.compose.runtime.s0

/**
 * This is a stateless singleton. Neither branch emits anything, and it always returns Unit.
 */
internal object ScreenPreviewContent : Lambda<Any?>(2), (p_2?, Int) -> Any? {
    override fun invoke(
        composer: p_2?,
        changed: Int,
    ): Any? {
        // Empty content: only skips when nothing changed
        if ((changed and 0xb) == 2 && (composer as w_2).b0()) {
            composer.s0()
        }
        return Unit
    }
}
