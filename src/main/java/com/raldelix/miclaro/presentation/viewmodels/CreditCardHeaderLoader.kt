/*
 * Fetches the credit card header text from the CMS and stores it in the view model's UI state
 * under the header key; the loader class only binds a view model so the load can later be started
 * as a plain call.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import com.raldelix.miclaro.data.remote.cms.CreditCardCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl
import kotlinx.coroutines.flow.update
import cms.CmsKey

suspend fun loadCreditCardHeader(viewModel: CreditCardValidationViewModel) {
    // A missing or null entry is stored as an empty string, never as null.
    val headerText = (viewModel.cmsRepository as CmsRepositoryImpl).fetchCmsContents(
        CreditCardCmsKeys.HEADER_INFORMATION_SECTION
    )[CreditCardCmsKeys.HEADER_INFORMATION_SECTION].orEmpty()

    viewModel.mutableUiState.update { currentState ->
        val updatedTexts: Map<CmsKey, String?> = if (currentState.cmsTexts.isEmpty()) {
            mapOf(CreditCardCmsKeys.HEADER_INFORMATION_SECTION to headerText)
        } else {
            // Copying keeps all other CMS texts and overwrites only the existing header entry.
            currentState.cmsTexts.toMutableMap().apply {
                put(CreditCardCmsKeys.HEADER_INFORMATION_SECTION, headerText)
            }
        }
        currentState.copy(cmsTexts = updatedTexts)
    }
}

/** The header load as the card fetch starts it: built with the view model, then invoked. */
internal class CreditCardHeaderLoader(private val viewModel: CreditCardValidationViewModel) {
    suspend operator fun invoke() = loadCreditCardHeader(viewModel)
}
