/*
 * Turns a focus change of one indexed form field into an OnChangeFieldFocused event for that
 * index.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.ui.utils.FormEvent
import com.raldelix.miclaro.ui.utils.OnChangeFieldFocused

class IndexedSelectionCallback(
    private val index: Int,
    private val onAction: (FormEvent) -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // Losing focus (false) sends nothing; only gaining focus is reported.
        if (!value) return
        onAction(OnChangeFieldFocused(index))
    }
}
