/*
 * Holds the register prompt's dialog texts and one-shot navigation commands. The state starts as
 * three empty strings and false. At construction the view model runs
 * LoadRegisterDialogContinuation on the IO dispatcher, handing it the view model itself so it can
 * fill the state. Clicks on the prompt emit CardsCommand objects for the screen to collect.
 */
package com.raldelix.miclaro.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.data.repositories.RepositoryContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CmsContentViewModel2(
    internal val cmsRepository: RepositoryContract,
) : ViewModel() {

    internal val _uiState = MutableStateFlow(RegisterDialogUiState("", "", "", false))
    val uiState: StateFlow<RegisterDialogUiState> = _uiState.asStateFlow()

    /**
     * One slot of extra buffer lets tryEmit succeed while a collector is busy. With no collector
     * the event is dropped.
     */
    private val _navigationEvents = MutableSharedFlow<CardsCommand>(extraBufferCapacity = 1)
    val navigationEvents: SharedFlow<CardsCommand> = _navigationEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                LoadRegisterDialogContinuation(this@CmsContentViewModel2)()
            }
        }
    }

    /**
     * "Register now" in the prompt: asks the screen to open the registration flow.
     */
    fun onRegisterNowClick() {
        // tryEmit never suspends, so a plain click handler can call it. Its false return, when the
        // buffer is full, is ignored.
        _navigationEvents.tryEmit(CardsNavigateToRegister.INSTANCE)
    }

    /**
     * "Ignore" in the prompt: asks the screen to close.
     */
    fun onIgnoreClick() {
        _navigationEvents.tryEmit(CardsCloseSession.INSTANCE)
    }
}
