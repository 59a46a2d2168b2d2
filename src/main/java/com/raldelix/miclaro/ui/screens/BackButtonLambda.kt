/*
 * Composes a bar item from the title held by TitleHolder, a back-arrow painter and a
 * NavigateBackAction2 bound to the given NavController, and returns early when Compose reports
 * that nothing changed.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import com.raldelix.miclaro.R
import com.raldelix.miclaro.ui.utils.TitleHolder
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers

class BackButtonLambda(
    private val navController: NavController,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed: Int) {
        // Nothing changed: let the composer skip this group
        if (changed and 11 == 2) {
            // changed and 11 keeps bits 0, 1 and 3: changed 2 gives 2 and lets the group be
            // skipped, while changed 3 gives 3, because bit 0 forces the body to run.
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val title = TitleHolder.getTitleText()
        val painter = ComposeHelpers.invokeComposable(composer) {
            painterResource(R.drawable.arrow_back_black)
        }
        kotlin.collections.r0_2.a(
            title,
            NavigateBackAction2(navController),
            painter,
            0L,
            composer,
            512,
            8
        )
    }
}
