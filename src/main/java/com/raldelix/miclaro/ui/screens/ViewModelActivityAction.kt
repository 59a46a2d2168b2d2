/*
 * Wraps the view model's logOutAndFinish call, made with the captured activity, as a no-argument
 * action that returns Unit.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel
import kotlin.jvm.internal.Lambda

internal class ViewModelActivityAction(
    private val viewModel: SecuredDeviceTokenSmsViewModel,
    private val activity: Activity,
) : Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any? {
        viewModel.logOutAndFinish(activity)
        return Unit
    }
}
