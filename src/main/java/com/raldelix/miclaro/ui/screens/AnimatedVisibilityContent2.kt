/*
 * Lays out a white Material 3 Scaffold that takes its content window insets from the system bars,
 * with a BackNavigationBarContent top bar and a NavigationContentLambda body. Both slots get the
 * same stateDelegate and viewModel, so the top bar and the body read one shared ValidationUiState.
 * Only the top bar also gets the activity, and only the body gets the navController. The
 * AnimatedVisibilityScope and Int arguments of invoke are never read.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceServiceTypesViewModel
import com.raldelix.miclaro.presentation.viewmodels.ValidationUiState
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.bumptech.glide.ComposeHelpers

/**
 * Animated visibility content showing the scaffold with its top bar.
 */
class AnimatedVisibilityContent2(
    val stateDelegate: MutableState<ValidationUiState>,
    val viewModel: SecuredDeviceServiceTypesViewModel,
    val activity: Activity,
    val navController: NavController
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(animatedVisibility: AnimatedVisibilityScope, composer: Composer, unused: Int) {
        // Insets are read through the composer on each invocation and passed to the Scaffold as
        // contentWindowInsets.
        val windowInsets = systemBars(composer)
        val containerColor = androidx.compose.ui.graphics.Color.White

        ComposeHelpers.invokeComposable(composer) {
        Scaffold(
            topBar = androidx.compose.runtime.internal.rememberComposableLambda(
                -1802484475,
                BackNavigationBarContent(
                    state = stateDelegate,
                    viewModel = viewModel,
                    activity = activity
                ),
                composer
            ),
            containerColor = containerColor,
            contentWindowInsets = windowInsets,
            content = androidx.compose.runtime.internal.rememberComposableLambda(
                831031120,
                NavigationContentLambda(navController, stateDelegate, viewModel),
                composer
            )
        )
        }
    }
}
