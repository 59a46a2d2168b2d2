/*
 * Builds composable content that passes the title from TitleHolder, a NavigateBackAction over
 * navController and the arrow_back_black painter to r0_2.a.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.raldelix.miclaro.R
import com.raldelix.miclaro.ui.utils.TitleHolder
import kotlin.jvm.internal.Lambda
import resources.PainterResources

internal class BackButtonContent(private val navController: NavController) :
    Lambda<Any?>(2),
    (Composer?, Int) -> Any? {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ): Any {
        // Skips only when changed masked with 0xb equals 2 and the composer is skipping; otherwise
        // the content is emitted again.
        if ((changed and 0xb) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            kotlin.collections.r0_2.a(
                TitleHolder.getTitleText(),
                NavigateBackAction(navController),
                PainterResources.painterResource(
                    R.drawable.arrow_back_black,
                    composer,
                    6
                ),
                0L,
                composer,
                512,
                8
            )
        }
        return Unit
    }
}
