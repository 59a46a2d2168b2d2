/*
 * Builds the body of an animated navigation destination as a Scaffold. The top bar is the
 * back-button bar and the content is ScaffoldContentLambda2. Both use the same NavController, and
 * the content also gets the string state.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.raldelix.miclaro.ui.screens.ScaffoldContentLambda2
import com.raldelix.miclaro.ui.screens.BackButtonBarLambda

class AnimatedNavHostLambda(
    private val navController: NavController,
    private val stateDelegate: MutableState<String>
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        // With the system-bar insets, innerPadding covers the status and navigation bars plus the
        // top bar, so the content that applies it stays clear of them.
        Scaffold(
            topBar = { BackButtonBarLambda(navController)(currentComposer, 0) },
            containerColor = Color.Unspecified,
            contentWindowInsets = WindowInsets.systemBars,
            content = { innerPadding ->
                ScaffoldContentLambda2(navController, stateDelegate)(innerPadding, currentComposer, 0) })
    }
}
