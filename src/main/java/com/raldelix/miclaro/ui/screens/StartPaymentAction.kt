/*
 * Action that requests a secured device token for the service number in the current screen state,
 * passing the held Activity and true.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import com.raldelix.miclaro.presentation.viewmodels.OtpScreenState
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel

class StartPaymentAction(
    private val viewModel: SecuredDeviceTokenSmsViewModel,
    private val activity: Activity,
    private val stateDelegate: androidx.compose.runtime.State<Any?>,
) : () -> Unit {
    override fun invoke() {
        // stateDelegate.value is read at click time and cast to OtpScreenState, so any other value
        // throws ClassCastException.
        viewModel.requestSecuredDeviceToken(
            activity,
            (stateDelegate.value as OtpScreenState).serviceNumber,
            true,
        )
    }
}
