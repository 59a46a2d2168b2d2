/*
 * Resets offsetX to 0 when cardToDelete is null. The write is skipped when the offset is already
 * 0.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.MutableFloatState
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard

internal suspend fun ResetOffsetEffect(
    cardToDelete: CreditCard?,
    offsetX: MutableFloatState
) {
    if (cardToDelete == null && offsetX.floatValue != 0F) {
        offsetX.floatValue = 0F
    }
}
