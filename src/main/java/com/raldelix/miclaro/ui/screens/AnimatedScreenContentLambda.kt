/*
 * Supplies the animated screen body. It places the OTP entry form inside a white Material 3
 * Scaffold, using system-bar insets for the content. The back top bar gets navController. The
 * content lambda gets focusRequesters, stateDelegate, viewModel and activity unchanged, so the
 * form reads its state and sends its actions through them.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.OtpUiState
import com.raldelix.miclaro.presentation.viewmodels.SimCardValidationViewModel
import com.bumptech.glide.ComposeHelpers

class AnimatedScreenContentLambda(
    private val navController: NavController,
    private val focusRequesters: List<FocusRequester>,
    private val stateDelegate: State<OtpUiState>,
    private val viewModel: SimCardValidationViewModel,
    private val activity: Activity
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // The content window insets come from the system bars, so the Scaffold pads its content
        // away from the status and navigation bars.
        val windowInsets = systemBars(composer)
        val backgroundColor = Color.White
        // Both slot lambdas go through rememberComposableLambda under fixed keys, so
        // recompositions reuse the remembered wrappers instead of building new ones.
        Scaffold(
            modifier = null,
            topBar = rememberComposableLambda(
                608370824,
                BackTopBarLambda(navController),
                composer
            ),
            bottomBar = null,
            snackbarHost = null,
            floatingActionButton = null,
            floatingActionButtonPosition = 0,
            containerColor = backgroundColor,
            contentColor = 0L,
            contentWindowInsets = windowInsets,
            content = rememberComposableLambda(
                -425799789,
                FocusRequesterScaffoldContent(
                    focusRequesters,
                    stateDelegate,
                    viewModel,
                    activity
                ),
                composer
            ),
            composer,
            806879280,
            189
        )
    }
}
