package com.raldelix.miclaro.presentation.viewmodels

import androidx.lifecycle.ViewModel
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CreditCardSelectionViewModel: ViewModel() {

    /**
     * Starts in TRANSACTION mode with transactions disabled and no type or card until
     * updateModeAndType and selectCreditCard fill them in.
     */
    private val _uiState = MutableStateFlow(
        CreditCardSelectionUiState(
            mode = CreditCardSelectionActivityMode.TRANSACTION,
            transactionType =  null,
            returnResultAfterSelection = false,
            selectedCard = null
        )
    )
    val uiState: StateFlow<CreditCardSelectionUiState> = _uiState.asStateFlow()


    internal var shouldNavigateToRegister: Boolean = false
    /**
     * One buffer slot lets tryEmit succeed without suspending while a collector is busy; with no
     * replay, events emitted before anyone collects are lost.
     */
    private val _navigateToRegisterEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val _showQualtricsSurveyEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** The flows and the reset under the names that the view model's emitting pieces use. */
    internal val mutableNavigateToRegisterEvent get() = _navigateToRegisterEvent
    internal val mutableShowQualtricsSurveyEvent get() = _showQualtricsSurveyEvent
    internal fun resetShouldNavigateToRegister() = clearShouldNavigateToRegister()
    fun setShouldNavigateToRegister(){
        shouldNavigateToRegister = true
    }

    fun clearShouldNavigateToRegister() {
        shouldNavigateToRegister = false
    }


    fun updateModeAndType(
        mode: CreditCardSelectionActivityMode,
        type: TransactionType?,
        enabled: Boolean
    ) {
        // The update call retries the copy if the state changed meanwhile, so the selected card is
        // kept.
        _uiState.update { currentState ->
            currentState.copy(
                mode = mode,
                transactionType = type,
                returnResultAfterSelection = enabled
            )
        }
    }
    fun selectCreditCard(card: CreditCard) {
        _uiState.update {
            // Mode, type and enabled flag are kept; any earlier card is replaced.
            it.copy(selectedCard = card)
        }
    }

    val navigateToRegisterEvent: SharedFlow<Unit> = _navigateToRegisterEvent.asSharedFlow()
    val showQualtricsSurveyEvent: SharedFlow<Unit> = _showQualtricsSurveyEvent.asSharedFlow()

    /**
     * Reset requests for the screen: each one makes it clear its inputs and call [reset].
     */
    private val _events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val events: SharedFlow<Unit> = _events.asSharedFlow()

    /**
     * Asks the screen to start the selection over, e.g. after the user came back from the
     * transaction confirmation without paying.
     */
    fun requestReset() {
        _events.tryEmit(Unit)
    }

    /**
     * Forgets the chosen card and any pending register navigation; mode and type are kept.
     */
    fun reset() {
        shouldNavigateToRegister = false
        _uiState.update { it.copy(selectedCard = null) }
    }
}
