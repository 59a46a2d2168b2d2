/*
 * Focus callback for one field: gaining focus sends OnChangeFieldFocused(index), for example 2,
 * and losing focus sends nothing.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.ui.utils.OnChangeFieldFocused

class IndexedActionLambda(
    private val index: Int,
    private val onAction: (OnChangeFieldFocused) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        if (focused) onAction(OnChangeFieldFocused(index))
    }
}
