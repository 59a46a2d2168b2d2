/*
 * Wraps composable content in MaterialTheme with the app's light color scheme and typography. The
 * composer-level ThemedContent tracks whether content changed and skips when allowed. It also
 * registers AppThemeContentLambda so the restart scope can rerun it with the same content and
 * flags. The composable overload forwards to it with flags 0.
 */
package com.raldelix.miclaro.ui.theme

import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

object AppTheme {
    private val LightColorScheme = lightColorScheme(
        AppColors.red, 0L,
        0L, AppColors.lightGrey,
        AppColors.white,
        -40962
    )

    fun ThemedContent(content: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
        val composerImpl = composer
        composerImpl.startRestartGroup(1035698137)
        // Example: changed = 0 with the same content instance gives dirty = 2, which may skip; a
        // new instance gives 4, and 4 and 11 is 0, so it recomposes.
        val dirty = if ((changed and 14) == 0) (if (composerImpl.changedInstance(content)) 4 else 2) or changed else changed
        // Skipping happens only when the masked flags equal 2 and skipping allows it.
        if ((dirty and 11) == 2 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            // dirty bits 1–3 are moved up to bits 10–12 and combined with 390. Example: dirty = 4
            // gives 4 shl 9 = 2048, masked 2048, or 390 = 2438.
            MaterialTheme(
                LightColorScheme,
                null,
                AppTypography.typography,
                content,
                composerImpl,
                (dirty shl 9 and 7168) or 390,
                2
            )
        }
        // On a null scope nothing is registered; otherwise a restart reruns ThemedContent with the
        // original changed value, not dirty.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(AppThemeContentLambda(content, changed))
        }
    }

    /** ThemedContent called from composable code. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    @JvmName("ThemedContentComposable")
    fun ThemedContent(content: @Composable () -> Unit) {
        // Flags 0 leave every change check to ThemedContent.
        ThemedContent(content as (Composer, Int) -> Unit, currentComposer, 0)
    }
}
