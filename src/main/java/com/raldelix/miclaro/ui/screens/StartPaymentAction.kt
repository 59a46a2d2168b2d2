package com.raldelix.miclaro.ui.screens

import android.app.Activity
import com.raldelix.miclaro.presentation.viewmodels.OtpScreenState
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel
import androidx.compose.runtime.getValue

class StartPaymentAction(
    private val viewModel: SecuredDeviceTokenSmsViewModel,
    private val activity: Activity,
    private val stateDelegate: androidx.compose.runtime.State<Any?>,
) : () -> Unit {
    override fun invoke() {
        // serviceNumber is read at click time, so the current state is used. The cast fails for
        // any value that is not OtpScreenState.
        viewModel.requestSecuredDeviceToken(
            activity,
            (stateDelegate.getValue() as OtpScreenState).serviceNumber,
            true,
        )
    }
}
