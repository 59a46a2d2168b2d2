/*
 * Builds a scaffold body: a full-size Box padded by the inner padding, holding the error screen.
 * The screen gets the current ErrorDialogUiState, the destination, the NavController and a new
 * LogoutAction for the view model and activity. Reading the state inside composition ties this
 * body to that state's changes.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.ErrorDialogUiState
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceViewModel
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers

class ScaffoldContentLambda(
    private val destination: String,
    private val navController: NavController,
    private val stateDelegate: State<ErrorDialogUiState>,
    private val viewModel: SecuredDeviceViewModel,
    private val activity: Activity,
) : Lambda<Unit>(3),
    Function3<PaddingValues, Composer, Int, Unit> {

    override operator fun invoke(innerPadding: PaddingValues, composer: Composer, flags: Int) {
        var dirty = flags
        // Record whether the padding changed when the caller did not state it
        if (flags and 14 == 0) {
            // Bits 1 to 3 describe innerPadding; when the caller left them at 0, the composer
            // compares the padding and sets 4 if it differs or 2 if it is the same.
            dirty = flags or if (composer.changed(innerPadding)) 4 else 2
        }
        // Nothing changed: let the composer skip this group
        if (dirty and 91 == 18) {
            // 91 keeps bits 0, 1, 3, 4 and 6: flags 16 with the same padding become 18 and may
            // skip, while new padding gives 20, and 20 and 91 is 16, so the box is redrawn.
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        ComposeHelpers.invokeComposable(composer) {
        Box(
            modifier = Modifier
                .fillMaxSize(1.0f)
                .padding(innerPadding),
            content = {
                com.bumptech.glide.g_2.errorScreen(
                    stateDelegate.value,
                    destination,
                    navController,
                    LogoutAction(viewModel, activity),
                    composer,
                    512
                )
            }
        )
        }
    }
}
