/*
 * Text-change callback that forwards every new string to viewModel.onTokenChanged unchanged.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.SmsTokenViewModel

class TextChangeHandler2(
    private val viewModel: SmsTokenViewModel,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.onTokenChanged(p1)
    }
}
