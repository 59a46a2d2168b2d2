package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.bumptech.glide.g_2
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceViewModel
import kotlin.jvm.internal.Lambda

internal class ErrorContent(
    private val viewModel: SecuredDeviceViewModel,
    private val destination: String,
    private val errorMessage: String,
    private val navController: NavController,
    private val changed: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // Calls g_2.securedDeviceScreen again with the captured arguments. The flags argument is ignored, and
        // changed gets its lowest bit set, for example 0 becomes 1.
        ComposeHelpers.invokeComposable(composer) { g_2.securedDeviceScreen(
            viewModel,
            destination,
            errorMessage,
            navController,
        ) }
    }

}
