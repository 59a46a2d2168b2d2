/*
 * Inner composable for the lite-login screen that draws the number content from the fragment's
 * view model.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.utilities.StringUtils

/** Kotlin type: `kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer,java.lang.Integer,kotlin.Unit>` */
class LiteLoginNumberContentComposable(private val fragment: LiteLoginNumberNotRegisteredFragment):
    Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // Nothing changed: skip this recomposition
        if ((p1 and 11) == 2 && p0.skipping) {
            p0.skipToGroupEnd()
        } else {
            // The view model is read from the fragment on every composition, and the second
            // argument is passed as null.
            StringUtils.LiteLoginNumberContent(fragment.viewModel, null, p0, 8, 2)
        }
    }
}
