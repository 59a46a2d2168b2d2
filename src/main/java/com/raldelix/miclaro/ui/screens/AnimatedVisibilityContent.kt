/*
 * Content lambda for an animated-visibility block that lays out a white Scaffold. The top bar
 * comes from TopBarContent with the NavController. The body comes from LoginFormContent, built
 * from the text callback, state, InvoiceValidationViewModel and Activity captured at construction.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.InvoiceValidationViewModel
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import com.raldelix.miclaro.presentation.viewmodels.PaymentAmountUiState

class AnimatedVisibilityContent(
    private val navController: NavController,
    private val onTextTyped: ForwardStringToViewModel,
    private val stateDelegate: MutableState<*>,
    private val viewModel: InvoiceValidationViewModel,
    private val activity: Activity
) : Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        flags: Int
    ) {
        // System bar insets are passed as contentWindowInsets, so the padding the Scaffold hands
        // its content lambda includes them.
        val windowInsets = systemBars(composer)
        val containerColor = Color.White
        ComposeHelpers.invokeComposable(composer) {
        // stateDelegate must hold a PaymentAmountUiState, because only the State part of the cast
        // is checked at runtime. The Scaffold's padding values reach LoginFormContent as its first
        // argument.
        Scaffold(
            topBar = { TopBarContent(navController).invoke(currentComposer, 0) },
            containerColor = containerColor,
            contentWindowInsets = windowInsets,
            content = { LoginFormContent(onTextTyped, stateDelegate as State<PaymentAmountUiState>, viewModel, activity).invoke(it, currentComposer, 0) }
        )
        }
    }
}
