/*
 * Holds the UI state of the secured device screen, starting with empty texts, and hands the text
 * load to LoadSecuredDeviceTexts as soon as the view model is created.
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

class SecuredDeviceViewModel2(
    internal val cmsRepository: RepositoryContract
) : ViewModel() {

    /**
     * Internal so that loader classes in this module can write it; outside callers read uiState.
     */
    internal val mutableUiState = MutableStateFlow(DeviceSavedUiState(null, null, null, false))
    val uiState: StateFlow<DeviceSavedUiState>
        get() = mutableUiState.asStateFlow()

    init {
        mutableUiState.update { uiState -> uiState.withInitialLoading() }
        viewModelScope.launch { LoadSecuredDeviceTexts(this@SecuredDeviceViewModel2)() }
    }
}
