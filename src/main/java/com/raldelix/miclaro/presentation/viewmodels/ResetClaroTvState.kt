/*
 * Reloads the profile screen: it shows loading, reruns the customer info, CMS text and cached
 * image loads in that order, then hides loading once the last one returns.
 */
package com.raldelix.miclaro.presentation.viewmodels

import kotlinx.coroutines.flow.update

class ResetClaroTvState(
    private val viewModel: MyProfileViewModel
) {
    suspend operator fun invoke() {
        viewModel.mutableUiState.update {
            it.copy(isLoading = true)
        }
        viewModel.loadCustomerInfo()
        viewModel.loadCmsTexts()
        viewModel.loadCachedProfileImage()
        viewModel.mutableUiState.update {
            it.copy(isLoading = false)
        }
    }
}
