/*
 * Click action that calls clearError on the LoginRequiredViewModel each time it is invoked.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.LoginRequiredViewModel
import kotlin.jvm.internal.Lambda

internal class RetryClickAction(
    private val viewModel: LoginRequiredViewModel
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        viewModel.clearError()
    }

}
