/*
 * Zero-argument callback that calls requestSecuredDeviceToken on the held view model with the
 * stored activity and msisdn, always passing false.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel
import kotlin.jvm.internal.Lambda

class ActivityMsisdnAction(
    private val viewModel: SecuredDeviceTokenSmsViewModel,
    private val activity: Activity,
    private val msisdn: String,
) : Lambda<Unit>(0),
    () -> Unit {

    override fun invoke() {
        viewModel.requestSecuredDeviceToken(activity, msisdn, false)
    }
}
