package com.raldelix.designsystem.composables.textfield

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.w4
import androidx.compose.ui.platform.a

// Handles the keyboard's IME action, then calls onImeAction
class ImeActionHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val onImeAction: () -> Unit
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        (keyboardController as w4?)?.a()
        // Runs after the controller call; a null controller skips only that call, and onImeAction
        // still runs.
        onImeAction.invoke()
    }
}
