package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.bumptech.glide.h_2
import com.raldelix.miclaro.presentation.viewmodels.OtpUiState
import com.raldelix.miclaro.presentation.viewmodels.SimCardValidationViewModel
import com.raldelix.miclaro.utilities.OtpInputForm
import com.bumptech.glide.ComposeHelpers

class FocusRequesterScaffoldContent(
    private val focusRequesters: List<FocusRequester>,
    private val stateDelegate: State<OtpUiState>,
    private val viewModel: SimCardValidationViewModel,
    private val activity: Activity
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        var it = changed
        // If the caller sent no stability bits for innerPadding, compare it here: 0x4 means
        // changed and 0x2 means unchanged.
        if (changed and 0xe == 0) {
            it = it or if (composer.changed(innerPadding)) 0x4 else 0x2
        }
        // Nothing to recompose when the padding is unchanged and the group may be skipped
        if (it and 0x5b == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The Scaffold's innerPadding is applied on top of the fillMaxSize modifier so the form
            // sits inside the Scaffold's padded area.
            val padding = Modifier.fillMaxSize(1f).padding(innerPadding)
            ComposeHelpers.invokeComposable(composer) {
            Box(padding) {
                OtpInputForm(
                    null,
                    focusRequesters,
                    stateDelegate.value,
                    CodeInputLambda(focusRequesters, viewModel),
                    ActivityActionClick(viewModel, activity),
                    composer,
                    576,
                    1
                )
                // This replaceable group keeps the conditional h_2.loadingOverlay call in its own slot range,
                // so toggling isLoading leaves the slots before and after it in place.
                composer.startReplaceableGroup(36257328)
                // Because it is added after the form in the same Box, h_2.loadingOverlay is drawn above the
                // inputs while loading.
                if (stateDelegate.value.isLoading) {
                    h_2.loadingOverlay(composer, 0)
                }
                composer.endReplaceableGroup()
            }
            }
        }
    }
}
