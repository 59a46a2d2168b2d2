/*
 * Click callback that calls viewModel.startValidation with the captured Activity each time it is
 * invoked.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import com.raldelix.miclaro.presentation.viewmodels.SimCardValidationViewModel
import kotlin.jvm.internal.Lambda

internal class ActivityActionClick(
    private val viewModel: SimCardValidationViewModel,
    private val activity: Activity
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        viewModel.startValidation(activity)
    }

}
