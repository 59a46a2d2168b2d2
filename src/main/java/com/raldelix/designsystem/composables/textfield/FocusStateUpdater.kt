package com.raldelix.designsystem.composables.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

// Stores whether the text field has focus
class FocusStateUpdater(private val isFocused: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(focused: FocusState) {
        // Overwritten on every focus event, so the state follows the latest one.
        isFocused.value = focused.isFocused
    }
}
