/*
 * Fills a Scaffold body with a full-size Box padded by the inner padding and hands r0_2.g the
 * navController, the current ValidationUiState, a ViewModelAction around the viewModel, and the
 * constant 72. When innerPadding's bits (mask 14) are unset, they are filled with 4 or 2 from
 * composer.changed. The body is skipped only when (dirty and 91) equals 18 while the composer is
 * skipping.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceServiceTypesViewModel
import com.raldelix.miclaro.presentation.viewmodels.ValidationUiState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.bumptech.glide.ComposeHelpers

/**
 * Lambda for Scaffold content with navigation.
 */
class NavigationContentLambda(
    val navController: NavController,
    val stateDelegate: State<ValidationUiState>,
    val viewModel: SecuredDeviceServiceTypesViewModel
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(innerPadding: PaddingValues, composer: Composer, contentChanged: Int) {
        val dirty = if (contentChanged and 14 == 0)
            contentChanged or (if (composer.changed(innerPadding)) 4 else 2)
        else contentChanged

        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.Companion.fillMaxSize(1f).padding(innerPadding)
            ComposeHelpers.invokeComposable(composer) {
            Box(
                modifier = modifier
            ) {
                kotlin.collections.r0_2.g(navController, stateDelegate.value, ViewModelAction(viewModel), composer, 72)
            }
            }
        }
    }
}
