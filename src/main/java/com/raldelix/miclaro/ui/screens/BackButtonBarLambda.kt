/*
 * Draws the back-button top bar. Unless the composer may skip this group, it gives r0_2.a three
 * things: the shared title text, a NavigateBackLambda wrapping navController, and the
 * arrow_back_black painter.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import com.raldelix.miclaro.R
import com.raldelix.miclaro.ui.utils.TitleHolder
import kotlin.collections.r0_2
import com.bumptech.glide.ComposeHelpers
import resources.PainterResources

class BackButtonBarLambda(
    private val navController: NavController
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The group is skipped when two things hold: the caller's flags show no forced
        // recomposition and unchanged input, and the composer allows skipping; the previous output
        // is kept.
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The title is read from the shared TitleHolder on each composition; the callback
            // wraps navController.navigateUp().
            r0_2.a(
                TitleHolder.titleText,
                NavigateBackLambda(navController),
                PainterResources.painterResource(
                    R.drawable.arrow_back_black,
                    composer,
                    0x6
                ),
                0L,
                composer,
                0x200,
                8
            )
        }
    }
}
