/*
 * Composable content for the lite login activity: it draws LoginScreen bound to the activity's
 * viewModel through ComposeHelpers.invokeComposable, or skips the whole group when recomposition
 * is not needed.
 */
package com.raldelix.miclaro.ui.activities

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.ui.screens.LoginScreen
import com.bumptech.glide.ComposeHelpers

class LiteLoginScreenContent(private val activity: LiteLoginNumberRegisteredWithAccountActivity) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed and 11) != 2 || !composer.skipping) {
            ComposeHelpers.invokeComposable(composer) {
            LoginScreen(activity.viewModel)
            }
            // Returning here keeps skipToGroupEnd on the skipping path only.
            return
        }
        composer.skipToGroupEnd()
    }
}
