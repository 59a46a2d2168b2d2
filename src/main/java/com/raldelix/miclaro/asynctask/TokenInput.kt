package com.raldelix.miclaro.asynctask

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.presentation.viewmodels.UiState
import com.raldelix.miclaro.ui.screens.SmsTokenScreenPieces

/**
 * The token input of the SMS token screen (ServiceValidationForm) for lowered callers
 * (TokenInputContent): typing reports to [onTextTyped], continue runs [onGenerateToken].
 */
fun TokenInput(
    state: UiState,
    onTextTyped: (String) -> Unit,
    onGenerateToken: () -> Unit,
    composer: Composer?,
    changed: Int
) = SmsTokenScreenPieces.smsTokenScreen(state, onTextTyped, onGenerateToken, composer, changed)
