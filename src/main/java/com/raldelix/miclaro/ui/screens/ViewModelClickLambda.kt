/*
 * Click callback that forwards each invocation to the held view model's onIgnoreClick.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.LoginRequiredViewModel

class ViewModelClickLambda(private val viewModel: LoginRequiredViewModel) : () -> Unit {
    override fun invoke() = viewModel.onIgnoreClick()
}
