/*
 * Suspends while emitting one RefreshCards event through CreditCardViewModel's _events.
 */
package com.raldelix.miclaro.presentation.viewmodels

suspend fun CreditCardViewModel.emitEvent(){
    _events.emit(CreditCardEvent.RefreshCards)
}
