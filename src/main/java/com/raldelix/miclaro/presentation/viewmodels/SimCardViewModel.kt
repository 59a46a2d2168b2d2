package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl
import com.raldelix.miclaro.data.repositories.RepositoryContract
import com.raldelix.miclaro.domain.secureddevice.ValidateSimCardUseCase
import com.raldelix.miclaro.ui.utils.EnterNumberEvent
import com.raldelix.miclaro.ui.utils.FormEvent
import com.raldelix.miclaro.ui.utils.OnChangeFieldFocused
import com.raldelix.miclaro.ui.utils.OnKeyboardBack
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.screens.NavigationScreen

/**
 * Drives the SIM validation screen: loads CMS texts on creation, tracks OTP digit entry and turns
 * each validation result into a navigation event.
 */
class SimCardViewModel(
    internal val validateSimCardUseCase: ValidateSimCardUseCase,
    internal val cmsRepository: RepositoryContract
) : ViewModel() {

    /** The state holder under the name that the view model's lowered pieces use. */
    internal val mutableUiState get() = _uiState
    private val _uiState = MutableStateFlow(OtpUiState())
    val uiState: StateFlow<OtpUiState> = _uiState.asStateFlow()

    /**
     * The default capacity is rendezvous, so each send waits until the screen collects it, and
     * receiveAsFlow hands each event to a single collector.
     */
    /** The channel under the name that the view model's lowered pieces use. */
    internal val eventChannel get() = _eventChannel
    private val _eventChannel = Channel<NavigationScreen>()

    val events = _eventChannel.receiveAsFlow()

    init {

        // Set before launching so the first state the screen collects already shows the initial
        // loader.
        _uiState.update { it.copy(isInitialLoading = true) }

        viewModelScope.launch {

            // Cargar textos de info
            val infoTextsResponse = async {
                cmsRepository.fetchCmsContents(
                    titleKey = InfoCardCmsKeys.INFO_CARDS_TITLE,
                    descriptionKey = InfoCardCmsKeys.SIM_CARD_VALIDATION_INFO_DESCRIPTION,
                    footnoteKey = InfoCardCmsKeys.SECURE_DEVICE_INFO_FOOTNOTE,
                    errorTitleKey = null,
                    errorMessageKey = null
                )
            }

            // Awaited right away, so this fetch and the auxiliary one below run one after the
            // other, not in parallel.
            val infoTextsResult = infoTextsResponse.await()

            _uiState.update { state ->
                when (infoTextsResult) {
                    is CmsResult.Success -> {
                        // The last two parts are dropped because both error keys are passed as
                        // null.
                        val(title, body, footnote, _, _) = infoTextsResult.data

                        state.copy(
                            infoTitle = title,
                            infoBodyText = body,
                            infoFootnote = footnote,
                            errorMessage = null
                        )
                    }
                    is CmsResult.Failure -> {
                        state.copy(
                            errorMessage = infoTextsResult.message
                        )
                    }
                    // A network error here leaves errorMessage null, so loading goes on to the
                    // auxiliary texts instead of stopping.
                    CmsResult.NetworkError -> {
                        state.copy(
                            errorMessage = null
                        )
                    }
                }
            }

            // Stops only when the first fetch left a message, and clears the loader here because
            // the final update below is skipped.
            if (_uiState.value.errorMessage != null) {
                _uiState.update { it.copy(isInitialLoading = false) }
                return@launch
            }

            // Cargar textos auxiliares CMS
            val auxiliaryTextsResult = cmsRepository.fetchAuxiliaryTexts()

            _uiState.update { state ->
                when (auxiliaryTextsResult) {
                    is CmsResult.Success -> {
                        state.copy(
                            validationTitle = auxiliaryTextsResult.data.validationTitle,
                            validationBody = auxiliaryTextsResult.data.validationBody,
                            titleFirstAccess = auxiliaryTextsResult.data.errorTitleFirstAccess,
                            bodyFirstAccess = auxiliaryTextsResult.data.errorBodyFirstAccess,
                            errorMessage = null
                        )
                    }
                    is CmsResult.Failure -> {
                        state.copy(
                            errorMessage = auxiliaryTextsResult.message
                        )
                    }
                    // Unlike the first fetch, a network error here does set a message, but loading
                    // still finishes normally.
                    CmsResult.NetworkError -> {
                        state.copy(
                            errorMessage = "Error de conexión"
                        )
                    }
                }
            }

            // Reached after every outcome of the auxiliary fetch, so the loader never stays on
            // once the first fetch succeeded.
            _uiState.update { state ->
                state.copy(isInitialLoading = false)
            }
        }
    }

    fun onAction(action: FormEvent) {

        when (action) {

            is OnChangeFieldFocused -> {
                _uiState.update { it.copy(otpState = it.otpState.copy(focusedIndex = action.index)) }
            }

            is EnterNumberEvent -> {

                val otp = _uiState.value.otpState

                // Only the slot at action.index changes, and a null number clears that slot.
                val newDigits = otp.digits.mapIndexed { index, digit ->
                    if (index == action.index) action.number else digit
                }

                // Focus moves only when a digit goes into a slot that was empty, while overwriting
                // or clearing a slot keeps the current focus.
                val shouldMoveFocus =
                    action.number != null && otp.digits.getOrNull(action.index) == null

                val newFocus = if (shouldMoveFocus) {
                    // Focus goes to the first empty slot after the edited one, or stays on the
                    // edited index if none is left. Example: with digits [1,_,3,_,_], typing at 1
                    // moves focus to 3.
                    newDigits
                        .withIndex()
                        .firstOrNull { (index, digit) -> index > action.index && digit == null } // mover al siguiente vacío después del actual
                        ?.index ?: action.index
                } else otp.focusedIndex

                // Solo se evalúa cuando todos los dígitos están llenos
                val isComplete =
                    if (newDigits.all { it != null }) newDigits.joinToString("").length == 5 else null

                val otpCode = newDigits.joinToString("")

                _uiState.update {
                    it.copy(
                        otpState = otp.copy(
                            digits = newDigits,
                            focusedIndex = newFocus,
                            isComplete = isComplete,
                            otpCode = otpCode
                        )
                    )
                }
            }

            OnKeyboardBack.INSTANCE -> {

                val otp = _uiState.value.otpState

                // Backspace moves focus one slot left, clamped at 0, and clears that slot, while
                // the slot that had focus keeps its digit. Example: focus 3 clears slot 2 and
                // focuses it. With no focus, nothing is cleared.
                val newFocus = otp.focusedIndex?.let {
                    (it - 1).coerceAtLeast(0)
                }

                val newDigits = otp.digits.mapIndexed { index, digit ->
                    if (index == newFocus) null else digit
                }

                _uiState.update {
                    it.copy(
                        otpState = otp.copy(
                            digits = newDigits,
                            focusedIndex = newFocus
                        )
                    )
                }
            }
        }
    }

    /**
     * The loader is set before launching so it shows even before the coroutine runs.
     */
    fun startValidation(
        activity: Activity
    ) {

        // 1. Mostrar loading ANTES
        _uiState.update { it.copy(isLoading = true) }

        viewModelScope.launch {

            try {

                when (val useCaseResult = validateSimCardUseCase.invoke(activity)) {

                    is ValidateSimCardResult.Success -> {
                        val sifResponse = useCaseResult.response
                        // A null token re-saves the current session token. Both casts throw
                        // ClassCastException if cmsRepository is not a CmsRepositoryImpl.
                        processSifResponse(
                            sifResponse = sifResponse,
                            onWaitingForSms = {
                                viewModelScope.launch {
                                    // PENDING_SMS shows validationTitle, and any other status
                                    // shows validationNoSmsBody.
                                    _eventChannel.send(
                                        NavigationScreen.WaitingForSms(
                                            phoneNumber = sifResponse.phoneNumber,
                                            waitingForSmsText = if (sifResponse.validationStatus == SecuredDeviceStatusM.PENDING_SMS
                                                ) _uiState.value.validationTitle else _uiState.value.validationNoSmsBody
                                        )
                                    )
                                }
                            },
                            onNavigationRequired = { route ->
                                viewModelScope.launch {
                                    _eventChannel.send(route)
                                }

                            },
                            onTokenUpdated = { token ->
                                val currentToken =
                                    (cmsRepository as CmsRepositoryImpl).getSessionToken()
                                val updatedToken = token ?: currentToken
                                (cmsRepository as CmsRepositoryImpl).saveSessionToken(updatedToken)
                            },
                            onStatusUpdated = { status ->
                                cmsRepository.updateSimCardStatus(status)
                            }
                        )
                    }

                    is ValidateSimCardResult.UserClosedSimSelector -> {

                        //evento de navegación para finalizar la activity
                        _eventChannel.send(NavigationScreen.CancelSimSelectionSecuredDevice)
                    }

                    is ValidateSimCardResult.ServiceError -> {
                        _eventChannel.send(
                            NavigationScreen.Error(
                                title = useCaseResult.errorTitle,
                                message = useCaseResult.errorMessage,
                                isAppMaintenance = false
                            )
                        )
                    }

                    is ValidateSimCardResult.InvalidType1Response -> {
                        _eventChannel.send(
                            NavigationScreen.Error(
                                title = useCaseResult.errorTitle,
                                message = useCaseResult.errorMessage,
                                isAppMaintenance = false
                            )
                        )
                    }

                    is ValidateSimCardResult.Type1Failure -> {
                        _eventChannel.send(
                            NavigationScreen.Error(
                                title = useCaseResult.errorTitle,
                                message = useCaseResult.errorMessage,
                                isAppMaintenance = false
                            )
                        )
                    }

                    is ValidateSimCardResult.MovilRequired -> {
                        _eventChannel.send(
                            NavigationScreen.Error(
                                title = useCaseResult.errorTitle,
                                message = useCaseResult.errorMessage,
                                isAppMaintenance = false
                            )
                        )
                    }

                    // This result carries no texts of its own and reuses the first-access texts,
                    // so its message depends on the auxiliary CMS load having succeeded.
                    ValidateSimCardResult.MultipleSimsNotSupported -> {
                        _eventChannel.send(
                            NavigationScreen.Error(
                                title = _uiState.value.titleFirstAccess,
                                message = _uiState.value.bodyFirstAccess,
                                isAppMaintenance = false
                            )
                        )
                    }

                    ValidateSimCardResult.ProvideImeiAndModel -> {
                        _eventChannel.send(
                            NavigationScreen.Error(
                                title = useCaseResult.errorTitle,
                                message = useCaseResult.errorMessage,
                                isAppMaintenance = false
                            )
                        )
                    }
                }

            } catch (e: ValidateSimCardException) {
                // Only ValidateSimCardException becomes an error screen, and other exceptions
                // propagate after finally runs.
                _eventChannel.send(
                    NavigationScreen.Error(
                        title = e.title,
                        message = e.message,
                        isAppMaintenance = false
                    )
                )
            } finally {

                // Clears the loader on every outcome, including exceptions not caught above.
                _uiState.update {
                    it.copy(isLoading = false)
                }
            }
        }
    }
}
