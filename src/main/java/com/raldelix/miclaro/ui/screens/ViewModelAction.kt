/*
 * Zero-argument callback that calls clearError on the held SecuredDeviceServiceTypesViewModel and
 * does nothing else.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceServiceTypesViewModel
import kotlin.jvm.internal.Lambda

class ViewModelAction(
    private val viewModel: SecuredDeviceServiceTypesViewModel,
) : Lambda<Unit>(0),
    () -> Unit {

    override fun invoke() {
        viewModel.clearError()
    }
}
