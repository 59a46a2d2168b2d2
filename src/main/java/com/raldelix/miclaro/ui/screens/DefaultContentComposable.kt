/*
 * Draws a DismissableDialog title from the text TitleHolder returns at that moment; the class
 * holds no state, so one INSTANCE is shared by every caller.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import app.ui.DismissableDialog
import com.raldelix.miclaro.ui.utils.TitleHolder
import kotlin.jvm.internal.Lambda

class DefaultContentComposable : Lambda<Any>(2), Function2<Composer, Int, Any> {
    override fun invoke(composer: Composer, changed: Int): Any {
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((changed and 11) != 2 || !composer.skipping) {
            val titleText = TitleHolder.getTitleText()
            DismissableDialog.Title(titleText, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = DefaultContentComposable()
    }
}
