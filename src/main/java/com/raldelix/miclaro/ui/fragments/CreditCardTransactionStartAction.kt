/*
 * No-argument callback that, only in TRANSACTION mode, starts a card status check coroutine in the
 * fragment's view model scope. In any other mode, invoking it does nothing.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.presentation.viewmodels.CardStatusCheckContinuation
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode
import kotlinx.coroutines.launch

/** Kotlin type: `kotlin.jvm.functions.Function0<kotlin.Unit>` */
class CreditCardTransactionStartAction(private val fragment: CreditCardSelectionFragment):
    Function0<Unit> {
    override fun invoke() {
        if (fragment.mode == CreditCardSelectionActivityMode.TRANSACTION) {
            with(fragment.viewModel) {
                // The check runs asynchronously, and invoke returns immediately.
                viewModelScope.launch(block = CardStatusCheckContinuation(this))
            }
        }
    }
}
