package com.raldelix.designsystem.composables.textfield

import androidx.compose.runtime.MutableState

// Creates a mutable state that starts as false
object DefaultFalseProvider : (() -> MutableState<Boolean>) {
    /**
     * The holder is built only when invoked, starting at false.
     */
    override fun invoke(): MutableState<Boolean> = com.bumptech.glide.f_2.newMutableState(false)
}
