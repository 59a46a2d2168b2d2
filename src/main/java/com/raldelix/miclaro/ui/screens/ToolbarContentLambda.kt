/*
 * Shared top-bar content that draws ToolbarTitle with the current TitleHolder.titleText. It skips
 * when the flags show unchanged input and the composer allows skipping.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.ui.utils.TitleHolder
import components.ToolbarTitle

object ToolbarContentLambda : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ToolbarTitle(
                text = TitleHolder.titleText,
                composer,
                0
            )
        }
    }
}
