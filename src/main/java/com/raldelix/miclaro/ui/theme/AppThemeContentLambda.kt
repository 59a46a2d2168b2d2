/*
 * Restart callback that reruns AppTheme.ThemedContent with the captured content and with the
 * captured changed flags (bit 1 set, passed through g3_2.a); invoke's own flags are ignored.
 */
package com.raldelix.miclaro.ui.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.g3_2

class AppThemeContentLambda(
    private val content: (Composer, Int) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        AppTheme.ThemedContent(content, composer, g3_2.a(changed or 1))
    }
}
