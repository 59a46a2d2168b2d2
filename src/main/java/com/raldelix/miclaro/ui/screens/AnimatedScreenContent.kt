/*
 * Builds a white Scaffold whose top bar comes from BackButtonLambda2, bound to the NavController,
 * and whose body comes from ScaffoldContentComposable, bound to the shared state, the
 * SmsTokenViewModel and the Activity. invoke never reads its scope or Int arguments and always
 * returns Unit.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.presentation.viewmodels.SmsTokenViewModel
import kotlin.jvm.internal.Lambda

class AnimatedScreenContent(
    private val navController: androidx.navigation.NavController,
    stateDelegate: androidx.compose.runtime.MutableState<Any?>,
    private val viewModel: SmsTokenViewModel,
    private val context: Activity
) : Lambda<Any>(3), Function3<AnimatedVisibilityScope, Composer, Int, Any> {
    /**
     * Kept only as a read-only State, so this class hands the object on to
     * ScaffoldContentComposable and never writes to it.
     */
    private val stateDelegate: androidx.compose.runtime.State<Any?> = stateDelegate

    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, index: Int): Any {
        // These system bar insets become the Scaffold's content window insets.
        val windowInsets = androidx.compose.foundation.layout.systemBars(composer)
        val containerColor = androidx.compose.ui.graphics.Color.White
        // Top bar with a back button, screen content below it.
        androidx.compose.material3.Scaffold(null,
                androidx.compose.runtime.internal.rememberComposableLambda(-694678546, BackButtonLambda2(navController), composer),
                null, null, null, 0, containerColor, 0L, windowInsets,
                androidx.compose.runtime.internal.rememberComposableLambda(1745097859, ScaffoldContentComposable(stateDelegate, viewModel, context), composer),
                composer, 806879280, 189)
        return Unit
    }
}
