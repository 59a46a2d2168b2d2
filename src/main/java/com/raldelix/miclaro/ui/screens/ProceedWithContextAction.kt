/*
 * Action that calls viewModel.requestToken with the held Activity each time it runs.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import com.raldelix.miclaro.presentation.viewmodels.SmsTokenViewModel

class ProceedWithContextAction(
    private val viewModel: SmsTokenViewModel,
    private val context: Activity,
) : () -> Unit {
    override fun invoke() {
        viewModel.requestToken(context)
    }
}
