/*
 * Wraps content in a MaterialTheme built from AppColors inside a restart group, and exposes the
 * app's text selection colors. theme() opens the group and works out flags from changed and from
 * whether content is a new instance. It then draws or skips, and closes the group. If the composer
 * returns a scope, theme() passes it a ThemeContentUpdate holding the same content and changed
 * through H.
 */
package com.raldelix.designsystem.themes

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.Composer


import kotlin.jvm.functions.Function2
import androidx.compose.runtime.H

object AppTheme {

    /**
     * Built once for the AppTheme object from redPrimaryColor and buttonDisabledColor, so every
     * read of textSelectionColors returns this same instance.
     */
    private val miClaroTextSelectionColors = TextSelectionColors(
        Color(AppColors.redPrimaryColor.toULong()),
        Color(AppColors.buttonDisabledColor.toULong()),
    )

    val textSelectionColors: TextSelectionColors get() = this.miClaroTextSelectionColors

    fun theme(content: Function2<Composer, Int, Unit>, composer: Composer?, changed: Int) {
        val composer2 = composer as Composer
        composer2.startRestartGroup(-1410122807)

        // When bits 1 to 3 of changed are clear, changedInstance(content) picks 4 or 2, so a
        // changed of 0 becomes 4 or 2.
        val flags = if (changed and 14 == 0) {
            (if (composer2.changedInstance(content)) 4 else 2) or changed
        } else {
            changed
        }

        run {
            if (flags and 11 == 2 && composer2.skipping) {
                composer2.skipToGroupEnd()
            } else {
                val onPrimary = AppColors.boneGray
                // For MaterialTheme the flag bits move up nine places and are masked with 7168:
                // flags 4 gives 2048, and flags 2 gives 1024.
                MaterialTheme(
                    lightColorScheme(
                        AppColors.boneGray,
                        onPrimary,
                        AppColors.white,
                        0L,
                        0L,
                        -38,
                    ),
                    null,
                    null,
                    content,
                    composer2,
                    flags shl 9 and 7168,
                    6,
                )
            }
        }
        val scope: ScopeUpdateScope? = composer2.endRestartGroup()
        if (scope != null) {
            scope.H(
                ThemeContentUpdate(
                    content,
                    changed,
                ),
            )
        }
    }
}
