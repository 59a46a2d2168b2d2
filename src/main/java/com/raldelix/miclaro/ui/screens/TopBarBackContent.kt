/*
 * Draws a top bar titled with the text TitleHolder returns at composition time, plus a black
 * back-arrow icon whose action wraps the NavController.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import com.raldelix.miclaro.R
import com.raldelix.miclaro.ui.utils.TitleHolder
import com.bumptech.glide.ComposeHelpers

class TopBarBackContent(private val navController: NavController) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The bar is drawn unless the changed flags masked with 11 equal 2 while the composer is
        // skipping.
        if ((changed and 11) != 2 || !composer.skipping) {

            ComposeHelpers.invokeComposable(composer) {
            TopBar(
                TitleHolder.getTitleText(),
                NavigateBackAction3(navController),
                painterResource(R.drawable.arrow_back_black)
            )
            }
            return
        } else {
            composer.skipToGroupEnd()
            return
        }
    }
}
