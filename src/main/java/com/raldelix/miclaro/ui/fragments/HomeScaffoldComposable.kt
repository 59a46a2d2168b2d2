/*
 * Lays out the home screen in a Material 3 Scaffold with the default window insets and the theme's
 * background colour. The scaffold's content padding goes on to HomeContentComposable.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

class HomeScaffoldComposable(
    private val fragment: HomeFragment, private val navController: NavController
) {

    @Composable
    operator fun invoke() {
        Scaffold(
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets,
            containerColor = MaterialTheme.colorScheme.background
        ) { paddingValues ->
            HomeContentComposable(fragment, navController)(paddingValues)
        }
    }
}
