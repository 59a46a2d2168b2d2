/*
 * Calls StringUtils.RegisterScreen with the RegisterPromptUiState, the register and close-session
 * handlers and a Modifier, all captured at construction; the Int given to invoke is not read.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.presentation.viewmodels.RegisterPromptUiState
import com.raldelix.miclaro.utilities.StringUtils
import kotlin.jvm.internal.Lambda

class RegisterScreenComposable(
    private val uiState: RegisterPromptUiState,
    private val onRegisterClick: Function0<Any>,
    private val onCloseSessionClick: Function0<Any>,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultMask: Int
) : Lambda<Any>(2), Function2<Composer, Int, Any> {
    override fun invoke(composer: Composer, index: Int): Any {
        // The stored changed flags gain bit 0, so 2 becomes 3, while defaultMask passes through
        // unchanged.
        StringUtils.RegisterScreen(uiState, onRegisterClick, onCloseSessionClick, modifier, composer, androidx.compose.runtime.g3_2.a(changed or 1), defaultMask)
        return Unit
    }
}
