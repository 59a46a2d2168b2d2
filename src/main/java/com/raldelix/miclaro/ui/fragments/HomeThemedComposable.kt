/*
 * Wraps the home scaffold in AppTheme, so the colour scheme the scaffold reads comes from the app
 * theme.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.raldelix.miclaro.ui.theme.AppTheme
import com.bumptech.glide.ComposeHelpers

class HomeThemedComposable(
    private val fragment: HomeFragment, private val navController: NavController
) {

    @Composable
    operator fun invoke() {
        AppTheme.ThemedContent {
            HomeScaffoldComposable(fragment, navController)()
        }
    }
}
