/*
 * On invoke, asks the view model to validate the secured-device token for the captured activity
 * and msisdn, with no result returned.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel

class StartMsisdnActionHandler(
    private val viewModel: SecuredDeviceTokenSmsViewModel,
    private val activity: Activity,
    private val msisdn: String
) : () -> Unit {
    override fun invoke() {
        viewModel.validateSecuredDeviceToken(activity, msisdn)
    }
}
