/*
 * Content lambda for an AnimatedVisibility block that lays out a Scaffold with a white container.
 * The body of that Scaffold comes from ScaffoldContentLambda. The destination, NavController,
 * SecuredDeviceViewModel and Activity are passed through as captured. The stored state is cast to
 * State<ErrorDialogUiState> before it is handed on.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceViewModel
import kotlin.jvm.internal.Lambda

internal class AnimatedVisibilityContent3(
    private val destination: String,
    private val navController: NavController,
    stateDelegate: MutableState<Any?>,
    private val viewModel: SecuredDeviceViewModel,
    private val activity: Activity
) : Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * The constructor takes the state as MutableState but stores it as State, so MutableState must be a
     * subtype of State.
     */
    private val stateDelegate: State<Any?> = stateDelegate

    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // The system bar insets are read through the composer on every invocation and given to
        // Scaffold as its content window insets. This keeps the body clear of the status and
        // navigation bars.
        val contentWindowInsets = systemBars(composer)
        val containerColor = Color.White
        // Scaffold takes its arguments by position: EmptyStateComposables.lambda1 in the second
        // slot, then White as the container color and then the insets. The body is wrapped by
        // rememberComposableLambda under key -1840590518, so the same lambda is kept across
        // recompositions. The numbers 806879280 and 189 are passed as they stand.
        Scaffold(
            null,
            EmptyStateComposables.lambda1,
            null,
            null,
            null,
            0,
            containerColor,
            0L,
            contentWindowInsets,
            rememberComposableLambda(
                -1840590518,
                ScaffoldContentLambda(
                    destination = destination,
                    navController = navController,
                    stateDelegate = stateDelegate as androidx.compose.runtime.State<com.raldelix.miclaro.presentation.viewmodels.ErrorDialogUiState>,
                    viewModel = viewModel,
                    activity = activity
                ),
                composer
            ),
            composer,
            806879280,
            189
        )
    }

}
