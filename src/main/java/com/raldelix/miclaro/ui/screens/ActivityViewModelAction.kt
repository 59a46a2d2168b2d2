/*
 * Adapts an InvoiceValidationViewModel and an Activity into a no-argument action that calls submit
 * with that activity each time it runs.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import com.raldelix.miclaro.presentation.viewmodels.InvoiceValidationViewModel

internal class ActivityViewModelAction(
    private val viewModel: InvoiceValidationViewModel,
    private val activity: Activity,
) : () -> Unit {
    override fun invoke() {
        viewModel.submit(activity)
    }
}
