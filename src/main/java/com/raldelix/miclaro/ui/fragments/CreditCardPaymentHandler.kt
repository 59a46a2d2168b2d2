/*
 * Callback taking a card, a digits string and an activity, which starts a card submission
 * coroutine in the fragment's view model scope.
 */
package com.raldelix.miclaro.ui.fragments

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.presentation.viewmodels.CreditCardSubmitContinuation
import kotlinx.coroutines.launch

/** Kotlin type: `kotlin.jvm.functions.Function3<com.raldelix.miclaro.entities.payments.creditcard.CreditCard,java.lang.String,android.app.Activity,kotlin.Unit>` */
class CreditCardPaymentHandler(private val fragment: CreditCardSelectionFragment): Function3<CreditCard, String, Activity, Unit> {
    /**
     * Returns at once, because the submission runs asynchronously.
     */
    override fun invoke(card: CreditCard, digits: String, activity: Activity) {
        with(fragment.viewModel) {
            // The coroutine belongs to viewModelScope, so it outlives view recreation and is
            // cancelled only when the view model is cleared.
            viewModelScope.launch(block = CreditCardSubmitContinuation(this, activity, card, digits))
        }
    }
}
