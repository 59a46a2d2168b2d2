/*
 * Drag-end effect for a credit card in MANAGE mode. It compares the accumulated offsetX, which
 * SwipeOffsetLambda-style drags build up, against a symmetric threshold to decide between deleting
 * the card and resetting its position.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.MutableFloatState
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode
import kotlinx.coroutines.CoroutineScope

class SwipeToDeleteEffect(
    private val mode: CreditCardSelectionActivityMode,
    private val threshold: Float,
    private val onSwipeToDelete: (CreditCard) -> Unit,
    private val card: CreditCard,
    private val offsetX: MutableFloatState
) : suspend (CoroutineScope, Float) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, velocity: Float) {
        if (mode == CreditCardSelectionActivityMode.MANAGE) {
            // Past the threshold in either direction deletes the card, otherwise it snaps back
            if (offsetX.floatValue > threshold || offsetX.floatValue < -threshold) {
                onSwipeToDelete(card)
            } else {
                offsetX.floatValue = 0f
            }
        }
    }
}
