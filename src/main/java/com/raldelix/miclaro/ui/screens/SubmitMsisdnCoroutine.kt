/*
 * A suspend block that, when launched, passes the captured msisdn to setMsisdnReceived on the view
 * model; the coroutine scope argument is not used.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel
import kotlinx.coroutines.CoroutineScope

class SubmitMsisdnCoroutine(
    private val viewModel: SecuredDeviceTokenSmsViewModel,
    private val msisdn: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setMsisdnReceived(msisdn)
    }
}
