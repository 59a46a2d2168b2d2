/*
 * TextFieldContent remembers one of these and hands it to KeyboardActions as onDone.
 */
package com.raldelix.designsystem.composables.textfield

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

// Handles the keyboard's IME action, then calls onImeAction
class ImeActionHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val onImeAction: () -> Unit
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        // A null controller only skips the hiding step, and onImeAction still runs.
        keyboardController?.hide()
        onImeAction.invoke()
    }
}
