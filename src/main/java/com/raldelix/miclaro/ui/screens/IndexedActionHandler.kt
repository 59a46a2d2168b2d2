/*
 * Binds a fixed index to a callback. Each value p1, including null, is sent to onAction as
 * EnterNumberEvent(index, p1).
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.ui.utils.EnterNumberEvent

class IndexedActionHandler(
    private val index: Int,
    private val onAction: (Any?) -> Unit,
) : (Int?) -> Unit {
    override fun invoke(p1: Int?) {
        onAction(EnterNumberEvent(index, p1))
    }
}
