package com.raldelix.miclaro.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import com.raldelix.miclaro.data.repositories.RepositoryContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the dialog texts once from the CMS on creation; the UI stays blocked until the retry and
 * cancel texts are in place.
 */
class SecuredDeviceViewModel(
    internal val cmsRepository: RepositoryContract
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        ErrorDialogUiState(
            messageError = null,
            retryButtonText = null,
            cancelButtonText = null,
            isInitialLoading = false
        )
    )

    /**
     * [StateFlow] with the current UI state of Error Dialog.
     */
    val uiState: StateFlow<ErrorDialogUiState>
        get() = _uiState.asStateFlow()

    init {
        // Bloqueamos la UI justo al crear el ViewModel
        _uiState.update { it.copy(isInitialLoading = true) }
        // Loading is flagged before this coroutine starts, so the first state any collector sees
        // is already loading.
        viewModelScope.launch {
            val textsMap = withContext(Dispatchers.IO) {
                LoadCmsTextsCoroutine(cmsRepository)
            }
            // Only fall back to the generic error text when no error text was set
            if (_uiState.value.messageError.isNullOrEmpty()) {
                _uiState.update { currentState ->
                    currentState.copy(
                        messageError = textsMap[SecuredDeviceCmsKeys.GENERIC_ERROR_TEXT]
                    )
                }
            }
            // Button texts and the end of loading go out in one update, so the UI never sees
            // loading cleared without buttons.
            _uiState.update { currentState ->
                currentState.copy(
                    retryButtonText = textsMap[SecuredDeviceCmsKeys.RETRY_BUTTON_TEXT],
                    cancelButtonText = textsMap[SecuredDeviceCmsKeys.CANCEL_BUTTON_TEXT],
                    isInitialLoading = false
                )
            }
        }
    }

    /**
     * Null clears the message; after the texts have loaded the generic text is not restored.
     */
    fun setErrorText(error: String?) {
        _uiState.update { currentState ->
            currentState.copy(messageError = error)
        }
    }

    /** Shows the error text the screen was opened with (null clears it). */
    fun loadData(errorMessage: String?) = setErrorText(errorMessage)

    /** The cancel action of the error screen: leaves the secured-device flow by closing its activity. */
    fun handleSecondaryAction(activity: android.app.Activity) {
        activity.finish()
    }
}
