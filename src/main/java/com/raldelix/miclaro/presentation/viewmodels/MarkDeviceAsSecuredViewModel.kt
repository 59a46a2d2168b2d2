package com.raldelix.miclaro.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.data.repositories.RepositoryContract
import com.raldelix.miclaro.domain.secureddevice.MarkDeviceAsSecuredUseCase
import com.raldelix.miclaro.domain.models.SecuredDeviceRequest
import requests.SecuredDeviceLogRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MarkDeviceAsSecuredViewModel(
    internal val markDeviceAsSecuredUseCase: MarkDeviceAsSecuredUseCase,
    internal val cmsRepository: RepositoryContract
) : ViewModel() {

    /** The state holder under the name that the view model's lowered pieces use. */
    internal val mutableUiState get() = _uiState
    private val _uiState = MutableStateFlow(
        SecureDeviceDialogState(false, false, null, null, null, null, null, false)
    )
    val uiState = _uiState.asStateFlow()

    /**
     * With no replay or buffer, emit waits for current subscribers, and events sent while nothing
     * is subscribed are lost.
     */
    /** The channel under the name that the view model's lowered pieces use. */
    internal val mutableUiEvent get() = _uiEvent
    private val _uiEvent = MutableSharedFlow<DeviceEvent>()
    val uiEvent = _uiEvent.asSharedFlow()

    init {
        // Texts load once per instance and the load is cancelled with viewModelScope when the view
        // model is cleared.
        viewModelScope.launch {
            loadSecuredDeviceCmsTextsCoroutine(cmsRepository)
        }
    }

    /** Marks the device as secured for [request]: loading state, then DeviceRegistered or the error header. */
    suspend fun markDeviceAsSecured(request: SecuredDeviceRequest<SecuredDeviceLogRequest>) =
        markDeviceSecuredContinuation(this, request)
}
