/*
 * Restart lambda that draws OtpScreenContent again with the captured state and its two callbacks,
 * onRegenerateCode and onClearData, passing them through unchanged.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.raldelix.miclaro.presentation.viewmodels.OtpScreenState
import composables.OtpScreenContent

class ScreenContentLambda2(
    private val state: OtpScreenState,
    private val onRegenerateCode: () -> Unit,
    private val onClearData: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Setting the lowest bit with or 1 marks the call as a forced recomposition, so
        // OtpScreenContent runs again even if its inputs look unchanged.
        OtpScreenContent(
            state,
            onRegenerateCode,
            onClearData,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
