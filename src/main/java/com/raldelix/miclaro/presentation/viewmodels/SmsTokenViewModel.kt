/*
 * Drives an SMS token request screen. onTokenChanged stores the typed text, and requestToken sends
 * it to the secured-device token generation use case. The outcome either navigates to the OTP
 * screen or puts a message into UiState. State lives in one MutableStateFlow exposed as uiState,
 * and navigation goes through an unbuffered channel read as events. Two known HTTP failure codes
 * are turned into remote messages through errorMapper, while any other failure shows the error's
 * own message.
 */
package com.raldelix.miclaro.presentation.viewmodels

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.data.repositories.RepositoryContract
import com.raldelix.miclaro.domain.model.AppError
import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.domain.models.SecuredDeviceRequest
import com.raldelix.miclaro.domain.secureddevice.GenerateSecuredDeviceTokenSmsUseCase
import com.raldelix.miclaro.entities.secureddevice.SecuredDeviceTokenGenerationRequest
import navigation.screens.NavigateToOtpScreen
import navigation.screens.NavigationScreen
import com.raldelix.miclaro.types.TokenGenerationErrorCodes
import com.raldelix.miclaro.ui.utils.RemoteMessageProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SmsTokenViewModel(
    private val generateSecuredDeviceTokenSmsUseCase: GenerateSecuredDeviceTokenSmsUseCase,
    internal val cmsRepository: RepositoryContract,
    internal val errorMapper: RemoteMessageProvider
) : ViewModel() {

    /** The state holder under the name that the view model's lowered pieces use. */
    internal val mutableUiState get() = _uiState
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /** The channel under the name that the view model's lowered pieces use. */
    internal val eventChannel get() = _eventChannel
    /**
     * Unbuffered: send suspends until events is collected, and each item goes to a single
     * collector.
     */
    private val _eventChannel = Channel<NavigationScreen>()
    val events = _eventChannel.receiveAsFlow()

    init {
        _uiState.update {
            it.copy(isInitialLoading = true)
        }
        viewModelScope.launch{
             ServiceValidationTextsLoader(_uiState)
        }
    }
    private fun clearInputs(){
        _uiState.update {
            // Resets the form to empty, non-error and idle; it is called only after a successful
            // request.
            it.copy(textTyped = "", errorMessage = "", isError = false, isLoading = false)
        }
    }
    fun requestToken(activity: Activity) {
        _uiState.update {
            // isLoading is raised before the request coroutine starts; Success lowers it through
            // clearInputs, and every Error branch lowers it directly.
            it.copy(isLoading = true)
        }
        viewModelScope.launch {
            // The token is read inside the coroutine, from the state at the moment the coroutine
            // runs, not passed in by the caller.
            val token = _uiState.value.textTyped
            val result = generateSecuredDeviceTokenSmsUseCase(
                SecuredDeviceRequest(
                    activity,
                    SecuredDeviceTokenGenerationRequest(token)
                )
            )
            if (result is Result.Success) {
                _eventChannel.send(NavigateToOtpScreen.INSTANCE)
                // Inputs are cleared only after send returns, once a collector has taken the OTP
                // event; until then the form keeps its text.
                clearInputs()
            } else if (result is Result.Error) {
                val exception = result.error
                // Only AppError.NetworkError.Http errors carry a code; any other error
                // type leaves it null and falls through to the error's own message.
                val code = (exception as? AppError.NetworkError.Http)?.code

                // An HTTP error whose code equals UNQUALIFIED_SERVICE.code shows the remote
                // message for that code instead of the error's own message.
                if (code == TokenGenerationErrorCodes.UNQUALIFIED_SERVICE.code) {
                    val errorMessage =
                        errorMapper.getRemoteMessage(TokenGenerationErrorCodes.UNQUALIFIED_SERVICE.code)
                    _uiState.update {
                        it.copy(
                            errorMessage = errorMessage,
                            isError = true,
                            isLoading = false
                        )
                    }

                } else if (code == TokenGenerationErrorCodes.INVALID_SERVICE.code) {
                    val errorMessage =
                        errorMapper.getRemoteMessage(TokenGenerationErrorCodes.INVALID_SERVICE.code)
                    _uiState.update {
                        it.copy(
                            errorMessage = errorMessage,
                            isError = true,
                            isLoading = false
                        )
                    }

                } else {
                    // Reached for any other HTTP code and for non-HTTP errors; both show the
                    // message carried by the error.
                    _uiState.update {
                        it.copy(
                            errorMessage = result.error.message,
                            isError = true,
                            isLoading = false
                        )
                    }
                }
            }
        }
    }

    fun onTokenChanged(token: String) {
        _uiState.update {
            // Editing lowers isError but keeps errorMessage, so the old text stays in state until
            // clearInputs or the next failure replaces it.
            it.copy(textTyped = token, isError = false)
        }
    }
}
