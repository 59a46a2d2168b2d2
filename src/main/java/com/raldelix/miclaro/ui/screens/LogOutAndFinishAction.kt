/*
 * Each invocation calls logOutAndFinish on the captured view model, handing it the Activity
 * captured at construction.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel
import kotlin.jvm.internal.Lambda

class LogOutAndFinishAction(
    private val viewModel: SecuredDeviceTokenSmsViewModel,
    private val activity: Activity
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        viewModel.logOutAndFinish(activity)
    }
}
