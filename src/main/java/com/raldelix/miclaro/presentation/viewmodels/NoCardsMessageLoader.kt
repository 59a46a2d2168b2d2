package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import com.raldelix.miclaro.data.remote.cms.CreditCardCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode
import kotlinx.coroutines.flow.update

/**
 * Fetches the "no saved cards" message for the current mode from CMS and writes it to
 * [CreditCardUiState.noCardsMessage]. Falls back to the key's placeholder string
 * resource when CMS has no text for it.
 */
internal suspend fun CreditCardViewModel.loadNoCardsMessage() {
    // The mode is read once, before the fetch suspends. A mode change during the fetch still gets
    // the message for the old mode.
    val currentMode = mutableUiState.value.mode

    // Only TRANSACTION has its own key. Every other mode, including any added later, uses the
    // generic message.
    val cmsKey = when (currentMode) {
        CreditCardSelectionActivityMode.TRANSACTION -> CreditCardCmsKeys.NO_CARDS_AVAILABLE_FOR_TRANSACTION_MESSAGE
        else -> CreditCardCmsKeys.NO_CARDS_AVAILABLE_MESSAGE
    }

    val freshContents = (cmsRepository as CmsRepositoryImpl).fetchCmsContents(cmsKey)
    // Because of the placeholder fallback, noCardsMessage is always a non-null string after this.
    val resolvedMessage = freshContents[cmsKey] ?: context.getString(cmsKey.placeholderResourceId)

    mutableUiState.update { currentState ->
        currentState.copy(emptyViewMessage = resolvedMessage)
    }
}
