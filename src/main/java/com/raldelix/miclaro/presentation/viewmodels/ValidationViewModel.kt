/*
 * Holds validation screen state in one MutableStateFlow read through uiState. Construction sets
 * isInitialLoading to true, then launches LoadCmsTextsContinuation with this view model.
 * validateField stores each check as a SecuredDeviceLogRequest.
 */
package com.raldelix.miclaro.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.data.repositories.RepositoryContract
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import requests.SecuredDeviceLogRequest

class ValidationViewModel(
    internal val cmsRepository: RepositoryContract
) : ViewModel() {

    /** The state holder under the name that the view model's lowered pieces use. */
    internal val mutableUiState get() = _uiState
    private val _uiState = MutableStateFlow(
        TransactionHeaderState(
            securedDeviceLogRequest = null,
            cmsTexts = null,
            isInitialLoading = false,
            errorMessage = null
        )
    )



    val uiState: StateFlow<TransactionHeaderState>
        get() = _uiState.asStateFlow()

    init {
        _uiState.update {
            it.copy(
                isInitialLoading = true
            )
        }
    viewModelScope.launch { LoadCmsTextsContinuation(viewModel = this@ValidationViewModel) }
}



    /**
     * Only the most recent request is kept, and copy leaves cmsTexts, isInitialLoading and
     * errorMessage unchanged.
     */
    fun validateField(value: String, validationType: String) {
        _uiState.update {
            it.copy(
                securedDeviceLogRequest =SecuredDeviceLogRequest(validationType, value),
            )
        }
    }
}
