/*
 * Turns a nullable digit into an EnterNumberEvent for a fixed position, so every input box can
 * share one event handler.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.ui.utils.EnterNumberEvent
import kotlin.jvm.internal.Lambda

class IndexedActionAdapter(
    private val index: Int,
    private val onAction: (EnterNumberEvent) -> Unit
) :
    Lambda<Unit>(1), Function1<Int?, Unit> {
    override fun invoke(digit: Int?) {
        // A null digit is passed into the event as is.
        onAction.invoke(EnterNumberEvent(index, digit))
    }
}
