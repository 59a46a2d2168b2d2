/*
 * Action that sends the OnKeyboardBack singleton to onAction each time it is invoked.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.ui.utils.OnKeyboardBack

class DefaultActionClick(
    private val onAction: (Any?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(OnKeyboardBack.INSTANCE)
    }
}
