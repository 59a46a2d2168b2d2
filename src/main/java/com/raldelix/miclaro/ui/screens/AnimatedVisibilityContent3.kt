package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.animation.k0_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.material3.a8
import androidx.compose.runtime.f2_2
import androidx.compose.runtime.internal.g_2
import androidx.compose.runtime.l5_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.graphics.g0_2
import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceViewModel
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.h

/**
 * Content for an animated-visibility block. It builds a scaffold whose body is a
 * ScaffoldContentLambda that receives the same destination, controller, state, view model and
 * activity.
 */
internal class AnimatedVisibilityContent3(
    private val destination: String,
    private val navController: NavController,
    stateDelegate: f2_2,
    private val viewModel: SecuredDeviceViewModel,
    private val activity: Activity
) : Lambda<Unit>(3), Function3<k0_2, p_2, Int, Unit> {

    /**
     * The constructor takes the state as f2_2 but stores it as l5_2, so f2_2 must be a subtype of
     * l5_2.
     */
    private val stateDelegate: l5_2 = stateDelegate

    override fun invoke(
        animatedVisibilityScope: k0_2,
        composer: p_2,
        changed: Int
    ) {
        val contentWindowInsets = o_2.g(composer)
        val containerColor = g0_2.h()
        a8.a(
            null,
            EmptyStateComposables.lambda1,
            null,
            null,
            null,
            0,
            containerColor,
            0L,
            contentWindowInsets,
            g_2.b(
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
