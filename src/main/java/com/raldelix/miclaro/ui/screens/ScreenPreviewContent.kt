/*
 * Composable content that emits nothing; invoking it has no effect beyond possibly telling the
 * composer to skip to the end of its group.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal object ScreenPreviewContent : Lambda<Any?>(2), (Composer?, Int) -> Any? {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ): Any? {
        // Empty content: only skips when nothing changed
        if ((changed and 0xb) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
