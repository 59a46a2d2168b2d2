/*
 * Collects the view model's showQualtricsSurveyEvent flow, passing each emitted value to a
 * CreditCardSelectionErrorCollector; suspends until the flow ends or is cancelled.
 */
package com.raldelix.miclaro.ui.activities

import kotlinx.coroutines.CoroutineScope

internal class CreditCardFlowCollector(
    private val activity: CreditCardSelectionActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.showQualtricsSurveyEvent.collect(CreditCardSelectionErrorCollector(activity))
    }
}
