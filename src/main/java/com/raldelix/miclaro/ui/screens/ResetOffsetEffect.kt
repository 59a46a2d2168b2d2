package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.MutableFloatState
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import androidx.compose.runtime.h
import androidx.compose.runtime.i

internal suspend fun ResetOffsetEffect(
    cardToDelete: CreditCard?,
    offsetX: MutableFloatState
) {
    // Resets the horizontal offset to zero once no card is pending deletion. When the offset is
    // already zero, nothing is written.
    if (cardToDelete == null && offsetX.h() != 0F) {
        offsetX.i(0F)
    }
}
