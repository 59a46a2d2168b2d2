/*
 * Renders EmptyContent with no modifier, using the same skip check as the other content lambdas
 * and passing 0 and 1 as its trailing flags.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.ui.composables.MiClaroLowered as AppUtils
import kotlin.jvm.internal.Lambda

object EmptyContentPreviewLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 11 != 2 || !composer.skipping) {

            AppUtils.EmptyContent(null, composer, 0, 1)
        } else composer.skipToGroupEnd()
    }
}
