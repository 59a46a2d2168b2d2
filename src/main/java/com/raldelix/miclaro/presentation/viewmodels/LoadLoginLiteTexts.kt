/*
 * Loads the register-for-free texts for the profile screen: it sets the loading flag, fetches an
 * image URL and title from CMS, adds two button labels from string resources, then clears the
 * loading flag in one update.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import com.raldelix.miclaro.R
import com.raldelix.miclaro.data.remote.cms.LoginLiteCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl
import kotlinx.coroutines.flow.update

class LoadLoginLiteTexts(
    private val viewModel: ProfileViewModel
) {
    suspend operator fun invoke() {
        viewModel.mutableUiState.update { currentState ->
            currentState.copy(isLoading = true)
        }
        // The repository must be a CmsRepositoryImpl; any other implementation makes this cast
        // throw ClassCastException.
        val contentMap = (viewModel.cmsRepository as CmsRepositoryImpl).fetchCmsContents(
            keys = arrayOf(
                LoginLiteCmsKeys.IMAGE_REGISTER_FOR_FREE,
                LoginLiteCmsKeys.TITLE_REGISTER_FOR_FREE
            )
        )
        // Both keys must be present in the result; a missing one throws here, before the final
        // update, so isLoading stays true.
        val imageUrl = contentMap[LoginLiteCmsKeys.IMAGE_REGISTER_FOR_FREE]!!
        val description = contentMap[LoginLiteCmsKeys.TITLE_REGISTER_FOR_FREE]!!
        val buttonText = viewModel.context.getString(R.string.register)
        val cancelText = viewModel.context.getString(R.string.close_session)
        viewModel.mutableUiState.update { currentState ->
            currentState.copy(
                isLoading = false,
                title = description,
                imageUrl = imageUrl,
                registerButtonText = buttonText,
                closeSessionButtonText = cancelText
            )
        }
    }
}
