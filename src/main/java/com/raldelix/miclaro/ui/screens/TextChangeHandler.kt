/*
 * Text change callback that writes each new string into viewModel.password, replacing the previous
 * value.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.LoginRequiredViewModel
import kotlin.jvm.internal.Lambda

internal class TextChangeHandler(
    private val viewModel: LoginRequiredViewModel
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(text: String) {
        viewModel.password = text
    }

}
