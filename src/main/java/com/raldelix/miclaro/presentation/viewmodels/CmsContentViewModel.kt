/*
 * Holds an OptionsListState in a StateFlow that callers read only through uiState, and on creation
 * runs loadSecuredDeviceValidationTextsCoroutine with the repository inside viewModelScope, so
 * that work is cancelled when the view model is cleared.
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

class CmsContentViewModel(internal val cmsRepository: RepositoryContract) : ViewModel() {

    /** The state holder under the name that the view model's lowered pieces use. */
    internal val mutableUiState get() = _uiState
    /**
     * The state starts with a null first field, an empty list and false; mutableUiState returns
     * this same instance, not a copy.
     */
    private val _uiState = MutableStateFlow(OptionsListState(null, emptyList(), false))
    val uiState: StateFlow<OptionsListState>
        get() = _uiState.asStateFlow()

    init {
        _uiState.update { it.copy() }
        viewModelScope.launch {
            loadSecuredDeviceValidationTextsCoroutine(cmsRepository)
        }
    }
}
