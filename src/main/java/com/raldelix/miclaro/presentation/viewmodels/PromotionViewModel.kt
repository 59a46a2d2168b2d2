package com.raldelix.miclaro.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import com.raldelix.miclaro.data.repositories.RepositoryContract
import com.raldelix.miclaro.domain.repositories.PromotionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PromotionViewModel(
    private val promotionRepository: PromotionRepository,
    private val cmsRepository: RepositoryContract,
    private val context: Context
) : ViewModel() {

    /**
     * Starts as EmptyCardsState; only this class can change the state it exposes.
     */
    private val _uiState = MutableStateFlow<CardsUiState>(EmptyCardsState.INSTANCE)
    val uiState: StateFlow<CardsUiState> = _uiState.asStateFlow()
}
