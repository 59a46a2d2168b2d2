/*
 * Shows or hides content from the loading flag: it hides at once while loading, otherwise waits
 * 100 ms before showing, and a cancellation during that wait leaves visible unchanged.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.ValidationUiState
import kotlinx.coroutines.delay
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState

suspend fun DelayedVisibilityCoroutine(state: State<ValidationUiState>, visible: MutableState<Boolean>) {
    if (!state.value.isLoading) {
        delay(100)
        visible.value = true
    } else {
        visible.value = false
    }
}
