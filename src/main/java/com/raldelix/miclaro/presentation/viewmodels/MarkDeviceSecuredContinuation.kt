/*
 * Runs the mark-as-secured use case for the given request and keeps the view model's loading flag
 * true while it runs. On success, it clears the header message and emits DeviceRegistered. On an
 * error, it stores the error's message as the header and emits no event.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.domain.models.SecuredDeviceRequest
import requests.SecuredDeviceLogRequest
import kotlinx.coroutines.flow.update

// Marks the device as secured, updating the loading state and emitting DeviceRegistered on success.
internal suspend fun markDeviceSecuredContinuation(
    viewModel: MarkDeviceAsSecuredViewModel,
    params: SecuredDeviceRequest<SecuredDeviceLogRequest>,
) {
    viewModel.mutableUiState.update { it.copy(isLoading = true) }
    when (val result = viewModel.markDeviceAsSecuredUseCase(params)) {
        is Result.Success -> {
            viewModel.mutableUiState.update { it.copy(isLoading = false, headerMessage = null) }
            viewModel.mutableUiEvent.emit(DeviceRegistered.INSTANCE)
        }
        is Result.Error -> {
            viewModel.mutableUiState.update {
                it.copy(isLoading = false, headerMessage = result.error.message)
            }
        }
    }
}
