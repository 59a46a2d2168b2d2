/*
 * Shows EnrollNewCardDialog for the blocked card, passing the held CMS texts and the enroll and
 * dismiss callbacks. The call runs through ComposeHelpers.invokeComposable on the Composer passed
 * in.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import cms.CmsKey
import com.bumptech.glide.ComposeHelpers

class CreditCardContentLambda(
    private val card: CreditCard,
    private val cmsTexts: Map<CmsKey, String>,
    private val onEnrollNewCard: () -> Unit,
    private val onDismiss: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        ComposeHelpers.invokeComposable(p1) {
        // p2 is ignored. The held changed mask gets bit 0x1 set and passes through
        // updateChangedFlags before being forwarded.
        EnrollNewCardDialog(
            blockedCard = card,
            cmsTexts = cmsTexts,
            onEnrollNewCard = onEnrollNewCard,
            onDismiss = onDismiss,
            composer = p1,
            changed = updateChangedFlags(changed or 0x1)
        )
        }
    }
}
