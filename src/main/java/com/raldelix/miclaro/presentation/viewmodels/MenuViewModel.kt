/*
 * Holds the bottom navigation bar state in one private MutableStateFlow and exposes it read-only.
 * At construction the view model raises isLiteUserNotRegistered, which isUiLoading reports as the
 * loading signal. It then fetches the menu configuration in viewModelScope. A second coroutine
 * passes the activity and this view model to SubscriptionStateCheckContinuation. refreshLiteUser
 * can be called later to recompute isLiteUserRequires from the stored customer.
 */
package com.raldelix.miclaro.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.domain.GetApplicationMenuItemsConfigurationUseCase
import com.raldelix.miclaro.domain.UseCaseResult
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.ui.activities.MenuActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MenuViewModel(
    activity: MenuActivity
) : ViewModel() {

    private val getApplicationMenuItemsConfigurationUseCase =
        GetApplicationMenuItemsConfigurationUseCase(activity)

    private val userRepository = UserData.getInstance(activity).customer

    private val _uiState = MutableStateFlow(
        NavbarUiState(
            navbarBottomMenuItems = mapOf(),
            isLoading = false,
            isLiteUserRequires = false,
            isLiteUserNotRegistered = false
        )
    )


    val uiState: StateFlow<NavbarUiState> = _uiState.asStateFlow()

    /**
     * The flag is set before either coroutine is launched, so the launched work always starts from
     * a state where it is true.
     */
    init {
        _uiState.update {
            it.copy(isLiteUserNotRegistered = true)
        }

        viewModelScope.launch {
            // On a non-success result, navbarBottomMenuItems keeps its current value, which is the
            // empty map unless another update has changed it.
            when (val result = getApplicationMenuItemsConfigurationUseCase()) {
                is UseCaseResult.Success -> {
                    // Only a successful result stores the items; every result clears the
                    // loading flag.
                    _uiState.update {
                        it.copy(
                            navbarBottomMenuItems = result.data,
                            isLiteUserNotRegistered = false
                        )
                    }
                }

                else -> {
                    _uiState.update {
                        it.copy(isLiteUserNotRegistered = false)
                    }
                }
            }
        }

        viewModelScope.launch {
            SubscriptionStateCheckContinuation(
                activity = activity,
                viewModel = this@MenuViewModel)
        }
    }

    /**
     * Reads isLiteUserNotRegistered, not isLoading.
     */
    fun isUiLoading(): Boolean {
        return _uiState.value.isLiteUserNotRegistered
    }

    fun refreshLiteUser(activity: MenuActivity) {
        // A null customer counts as not a lite user, so isLiteUserRequires becomes false; the same
        // update also resets isLoading to false.
        val liteUser = UserData.getInstance(activity).customer?.isLiteUser() ?: false
        _uiState.update {
            it.copy(
                isLoading = false,
                isLiteUserRequires = liteUser
            )
        }
    }
}
