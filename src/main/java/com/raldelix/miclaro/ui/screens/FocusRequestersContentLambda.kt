/*
 * Fills a Scaffold body with a full-size Box, padded by the inner padding, that holds
 * SmsCodeContent and, while the state reports loading, a loading overlay stacked after it. The
 * same focusRequesters list goes to SmsCodeContent and to its FocusActionHandler. The start and
 * resend actions are each built from the viewModel, activity and msisdn.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel
import com.raldelix.miclaro.presentation.viewmodels.OtpScreenState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.bumptech.glide.ComposeHelpers

/**
 * Lambda for Scaffold content with passed focusRequesters.
 */
class FocusRequestersContentLambda(
    val focusRequesters: List<FocusRequester>,
    val stateDelegate: State<OtpScreenState>,
    val viewModel: SecuredDeviceTokenSmsViewModel,
    val activity: Activity,
    val msisdn: String
) : Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(innerPadding: PaddingValues, composer: Composer, contentChanged: Int) {
        // Bits 1 to 3 (mask 14) belong to innerPadding; if the caller left them unset, the
        // composer is asked, and 4 (changed) or 2 (same) is recorded.
        val dirty = if (contentChanged and 14 == 0)
            contentChanged or (if (composer.changed(innerPadding)) 4 else 2)
        else contentChanged

        // Skips only when the masked dirty bits equal 18. For example, contentChanged 16 with
        // unchanged padding gives 18 and may skip, while contentChanged 0 gives 2 and always
        // recomposes.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.Companion.fillMaxSize(1f).padding(innerPadding)
            ComposeHelpers.invokeComposable(composer) {
            Box(
                modifier = modifier
            ) {
                SmsCodeContent(
                    uiState = stateDelegate.value,
                    focusRequesters = focusRequesters,
                    focusAction = FocusActionHandler(focusRequesters, viewModel),
                    startMsisdnAction = StartMsisdnActionHandler(viewModel, activity, msisdn),
                    resendOtpAction = ActivityMsisdnAction(viewModel, activity, msisdn),
                    composer = composer,
                    changed = 72
                )

                if (stateDelegate.value.isLoading()) {
                    com.bumptech.glide.h_2.loadingOverlay(composer, 0)
                }
            }
            }
        }
    }
}
