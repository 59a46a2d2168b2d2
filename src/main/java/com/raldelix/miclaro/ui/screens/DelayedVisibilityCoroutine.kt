package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.f2_2
import androidx.compose.runtime.l5_2
import com.raldelix.miclaro.presentation.viewmodels.ValidationUiState
import kotlinx.coroutines.delay

/**
 * Shows content 100 ms after loading ends and hides it at once while loading. Loading is checked
 * only once, before the delay.
 */
suspend fun DelayedVisibilityCoroutine(state: l5_2<ValidationUiState>, visible: f2_2<Boolean>) {
    if (!state.value.isLoading) {
        delay(100)
        visible.value = true
    } else {
        visible.value = false
    }
}
