/*
 * Supplies the Compose content for the not-registered screen as a function object. It shows
 * RegisterPrompt, fed the activity's view model, inside MaterialTheme, which is itself inside
 * AppTheme's themed content.
 */
package com.raldelix.miclaro.ui.activities

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.raldelix.miclaro.ui.screens.RegisterPrompt
import com.raldelix.miclaro.ui.theme.AppTheme
import com.bumptech.glide.ComposeHelpers

class LiteLoginNotRegisteredThemeContent(
    private val account: LiteLoginNumberNotRegisteredWithAccount
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke(): Unit = AppTheme.ThemedContent(
    ) {
        MaterialTheme {
            RegisterPrompt(
                viewModel = account.viewModel,
            )
        }
    }
}
