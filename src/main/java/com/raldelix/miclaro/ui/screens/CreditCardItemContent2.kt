/*
 * Captures the arguments of one CreditCardItem call so the item can be composed again later.
 * Invoking it runs CreditCardItem inside ComposeHelpers.invokeComposable with the stored card,
 * selection flag, click handler, mode and modifier.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode
import com.bumptech.glide.ComposeHelpers

class CreditCardItemContent2(
    private val card: CreditCard,
    private val isSelected: Boolean,
    private val onClick: () -> Unit,
    private val mode: CreditCardSelectionActivityMode,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        return ComposeHelpers.invokeComposable(composer) {
        // The stored changed flags get bit 1 set and pass through g3_2.a before reaching
        // CreditCardItem; the flags argument of invoke is not used.
        CreditCardItem(
            card,
            isSelected,
            onClick,
            mode,
            modifier,
            composer,
            androidx.compose.runtime.g3_2.a(changed or 1),
            defaultFlags)
        }
    }
}
