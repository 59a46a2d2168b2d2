/*
 * Holds the profile prompt state and a navigation event stream. On creation it loads the
 * login-lite texts when a session token exists, and otherwise emits the register command.
 */
package com.raldelix.miclaro.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.data.repositories.RepositoryContract
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProfileViewModel(
    internal val cmsRepository: RepositoryContract,
    internal val context: Context
) : ViewModel() {

    internal val mutableUiState = MutableStateFlow(RegisterPromptUiState("Mi perfil", false, "", "", "", ""))
    val uiState: StateFlow<RegisterPromptUiState> = mutableUiState.asStateFlow()

    /**
     * With no replay, a collector that subscribes after an emission does not receive it. The one
     * extra slot lets emit return without suspending while one event waits.
     */
    internal val mutableNavigationEvents = MutableSharedFlow<AuthCommand>(
        extraBufferCapacity = 1
    )

    val navigationEvents: SharedFlow<AuthCommand> = mutableNavigationEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            // Sesión activa: se cargan los textos; sin sesión se navega al registro.
            if ((cmsRepository as LoginLiteRepository).getSessionToken() != null) {
                LoadLoginLiteTexts(this@ProfileViewModel)()
            } else {
                emitProfileInitialEvent()
            }
        }
    }
}
