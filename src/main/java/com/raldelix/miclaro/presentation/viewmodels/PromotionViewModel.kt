/*
 * Turns the customer's promotion request into a CardsUiState for the screen. load resets the
 * state, then fetches the promotion with the stored access token. A promotion marked to show also
 * loads every PromotionCmsKeys text before Success is published. A promotion not to show publishes
 * ErrorCardsState, and a failed request publishes ErrorState.
 */
package com.raldelix.miclaro.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import com.raldelix.miclaro.data.repositories.RepositoryContract
import com.raldelix.miclaro.domain.repositories.PromotionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import cms.CmsKey
import com.raldelix.miclaro.data.remote.cms.PromotionCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl
import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.entities.users.Tokens

class PromotionViewModel(
    private val promotionRepository: PromotionRepository,
    private val cmsRepository: RepositoryContract,
    private val context: Context
) : ViewModel() {

    private val _uiState = MutableStateFlow<CardsUiState>(EmptyCardsState.INSTANCE)
    val uiState: StateFlow<CardsUiState> = _uiState.asStateFlow()

    /**
     * Loads the customer's campaign promotion with the session's access token. A campaign to show
     * becomes Success with the pop-up's CMS texts; one not to show becomes NoPromotion
     * (ErrorCardsState); a failed request becomes Error (ErrorState).
     */
    suspend fun load(userId: String) {
        // Reset first, so a repeated load shows the empty state while the request runs.
        _uiState.value = EmptyCardsState.INSTANCE
        val token = Tokens.getAccessToken(context).orEmpty()
        when (val result = promotionRepository.getPromotion(userId, token)) {
            is Result.Success -> {
                val promotion = result.data
                if (!promotion.show) {
                    _uiState.value = ErrorCardsState.INSTANCE
                } else {
                    // Every enum constant is requested in one batch. The next line's cast requires
                    // the injected repository to be a CmsRepositoryImpl, otherwise it throws
                    // ClassCastException.
                    val keys: Array<CmsKey> = arrayOf(*PromotionCmsKeys.values())
                    val texts = (cmsRepository as CmsRepositoryImpl).fetchCmsContents(keys)
                    _uiState.value = Success(promotion, texts)
                }
            }
            is Result.Error -> {
                // Falls back to toString when the error has no message, so ErrorState never holds
                // null.
                _uiState.value = ErrorState(result.error.message ?: result.error.toString())
            }
        }
    }
}
