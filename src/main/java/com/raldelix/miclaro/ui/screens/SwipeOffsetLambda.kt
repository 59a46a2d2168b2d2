/*
 * Drag callback that adds each horizontal delta to offsetX, but only in MANAGE mode. In any other
 * mode the card offset stays where it is.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.MutableFloatState
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode

class SwipeOffsetLambda(
    private val mode: CreditCardSelectionActivityMode,
    private val offsetX: MutableFloatState
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        if (mode == CreditCardSelectionActivityMode.MANAGE) {
            offsetX.floatValue += value
        }
    }
}
