/*
 * Runs the view model's onLoginClick when invoked, reading that property at call time rather than
 * when the lambda is built.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.LoginRequiredViewModel
import kotlin.jvm.internal.Lambda

class ViewModelActionLambda(
    private val viewModel: LoginRequiredViewModel,
) : Lambda<Any?>(
    0
),
    Function0<Any?> {
    override fun invoke(): Any? {
        viewModel.onLoginClick.invoke()
        return Unit
    }
}
