/*
 * Drives an invoice amount form. Typed text enters through onAmountChanged, and submit checks it
 * and sends it to the secured-device invoice validation use case. The screen reads
 * PaymentAmountUiState from uiState, and every change goes through _uiState.update on one
 * MutableStateFlow. One-off navigation targets, the success screen or ErrorEvent, travel through
 * _eventChannel and are read from events. setLoading and clearState only toggle shouldOpenDialog
 * and do not interact with submit.
 */
package com.raldelix.miclaro.presentation.viewmodels

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.R
import com.raldelix.miclaro.data.repositories.RepositoryContract
import com.raldelix.miclaro.domain.model.AppError
import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.domain.models.SecuredDeviceRequest
import com.raldelix.miclaro.domain.secureddevice.SecuredDeviceInvoiceValidationUseCase
import com.raldelix.miclaro.entities.secureddevice.SecuredDeviceInvoiceValidationRequest
import navigation.screens.ErrorEvent
import navigation.screens.NavigateToSuccessScreen
import navigation.screens.NavigationScreen
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InvoiceValidationViewModel(
    private val context: Context,
    private val securedDeviceInvoiceValidationUseCase: SecuredDeviceInvoiceValidationUseCase,
    internal val cmsRepository: RepositoryContract
) : ViewModel() {


    /** The state holder under the name that the view model's lowered pieces use. */
    internal val mutableUiState get() = _uiState
    private val _uiState = MutableStateFlow(PaymentAmountUiState())
    val uiState: StateFlow<PaymentAmountUiState> = _uiState.asStateFlow()

    /** The channel under the name that the view model's lowered pieces use. */
    internal val eventChannel get() = _eventChannel
    /**
     * Rendezvous channel: send suspends until a collector of events takes the item, and
     * receiveAsFlow hands each item to only one collector, so a consumed navigation event is not
     * replayed.
     */
    private val _eventChannel = Channel<NavigationScreen>()
    val events = _eventChannel.receiveAsFlow()

    private fun loadTexts(){
        viewModelScope.launch {
            // The loader is given the mutable holder itself rather than the read-only uiState.
            MultiplanValidationTextsLoader(_uiState)
        }
    }
    fun clearState(){
        _uiState.update {
            it.copy(shouldOpenDialog = false)
        }
    }
    fun onAmountChanged(amount: String){
        // Accept at most one decimal point
        if (amount.count { it == '.' } <= 1) {
            _uiState.update {
                // canContinue is lowered on each accepted edit; a rejected input such as "1.2.3"
                // leaves the previous text and flags untouched.
                it.copy(amountTyped = amount, canContinue = false)
            }
        }
    }
    fun setLoading(){
        _uiState.update {
            it.copy(shouldOpenDialog = true)
        }
    }
    init{
        _uiState.update {
            it.copy(isInitialLoading = true)
        }
        loadTexts()
    }
    /**
     * isError is raised before the request, and every result of the request lowers it again.
     */
    fun submit(activity: Activity) {
        val amount = _uiState.value.amountTyped
       _uiState.update {
           it.copy(isError = true)
       }
        if (amount.isEmpty() || amount == ".") {
            _uiState.update {
                it.copy(
                    errorMessage = activity.getString(R.string.invalid_amount_),
                    canContinue = true,
                    isError = false
                )
            }
            return
        } else {
            viewModelScope.launch {
                val result = securedDeviceInvoiceValidationUseCase(
                    SecuredDeviceRequest(
                        activity,
                        SecuredDeviceInvoiceValidationRequest(amount.toDouble())
                    )
                )
                if (result is Result.Success) {
                    _uiState.update {
                        it.copy(isError = false)
                    }
                    // isError is lowered before the navigation event, because send suspends until
                    // the screen collects it.
                    _eventChannel.send(NavigateToSuccessScreen.INSTANCE)
                } else if (result is Result.Error) {
                    // Falls back to the localized R.string.other text when the error carries no
                    // message.
                    val error =
                        result?.error?.message ?: context.getString(R.string.other)
                    val exception = result.error
                    // Only HTTP errors are split by status code; any other error type shows its
                    // message on the form with canContinue raised.
                    if (exception is AppError.NetworkError.Http) {
                        when (exception.code) {
                            // These codes lead to the error screen; any other code stays on the form
                            -1,404, 500 ->{
                                _uiState.update {
                                    it.copy(errorMessage = error,   isError = false)
                                }
                              // For -1, 404 and 500 the message is already in uiState when
                              // ErrorEvent reaches a collector, and canContinue is left as it was.
                              _eventChannel.send(ErrorEvent)
                            }

                            else -> {
                                _uiState.update {
                                    it.copy(errorMessage = error, canContinue = true, isError = false)
                            }
                        }
                    }
                } else {
                    _uiState.update {
                        it.copy(errorMessage = error, canContinue = true, isError = false)
                    }
                }
            }
        }

    }
    }
}
