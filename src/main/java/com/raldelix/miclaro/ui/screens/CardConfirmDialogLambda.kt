/*
 * Keeps one credit card, its remaining attempts, CMS texts, validation error and the confirm,
 * dismiss and clear-error callbacks, and composes a RevalidateCardDialog from them on each
 * invocation.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import cms.CmsKey
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers

class CardConfirmDialogLambda(
    private val card: CreditCard,
    private val remainingAttempts: Int,
    private val cmsTexts: Map<CmsKey, String>,
    private val validationErrorMessage: String,
    private val onConfirm: Function1<String, Unit>,
    private val onDismiss: Function0<Unit>,
    private val onClearError: Function0<Unit>,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * All inputs are vals, so each run composes the dialog with the same card, texts and callbacks
     * through ComposeHelpers.invokeComposable with the current composer.
     */
    override operator fun invoke(composer: Composer, changed2: Int) {
        ComposeHelpers.invokeComposable(composer) {
        RevalidateCardDialog(
            card,
            remainingAttempts,
            cmsTexts,
            validationErrorMessage,
            onConfirm,
            onDismiss,
            onClearError,
        )
        }
    }
}
