/*
 * Passes each string it receives to LoginRequiredViewModel.setUsername, giving a text field a
 * one-argument change callback.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.LoginRequiredViewModel
import kotlin.jvm.internal.Lambda

class TextInputLambda(
    private val viewModel: LoginRequiredViewModel,
) : Lambda<Unit>(1), Function1<String, Unit> {

    override operator fun invoke(it: String) {
        viewModel.setUsername(it)
    }
}
