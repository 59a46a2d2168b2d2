/*
 * Composable slot that runs LoginScreen(viewModel) through ComposeHelpers.invokeComposable with
 * the given composer, without first checking whether it can skip.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.LoginRequiredViewModel
import com.bumptech.glide.ComposeHelpers

class ScreenContent(
    private val viewModel: LoginRequiredViewModel,
    private val changed: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        p1: androidx.compose.runtime.Composer,
        p2: Int,
    ) {
        ComposeHelpers.invokeComposable(p1) { LoginScreen(viewModel) }
    }
}
