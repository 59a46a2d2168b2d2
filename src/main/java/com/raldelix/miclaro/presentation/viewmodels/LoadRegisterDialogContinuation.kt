package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import cms.CmsKey
import com.raldelix.miclaro.data.remote.cms.LoginLiteCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl
import kotlinx.coroutines.flow.update

/**
 * Loads the register prompt's CMS image, title and subtitle into [CmsContentViewModel2]'s state.
 * The repository answers every key (with its placeholder when the server has no text).
 */
class LoadRegisterDialogContinuation(
    private val viewModel: CmsContentViewModel2
) {
    suspend operator fun invoke() {
        viewModel._uiState.update { it.withLoading() }
        // Works only when cmsRepository is a CmsRepositoryImpl, as in the other CMS loaders.
        val contentMap = (viewModel.cmsRepository as CmsRepositoryImpl).fetchCmsContents(
            arrayOf<CmsKey>(
                LoginLiteCmsKeys.IMAGE_REGISTER_DIALOG,
                LoginLiteCmsKeys.TITLE_REGISTER_DIALOG,
                LoginLiteCmsKeys.SUB_TITLE_REGISTER_DIALOG
            )
        )
        viewModel._uiState.update {
            it.copy(
                title = contentMap[LoginLiteCmsKeys.TITLE_REGISTER_DIALOG].orEmpty(),
                subTitle = contentMap[LoginLiteCmsKeys.SUB_TITLE_REGISTER_DIALOG].orEmpty(),
                imageUrl = contentMap[LoginLiteCmsKeys.IMAGE_REGISTER_DIALOG].orEmpty(),
                isLoading = false
            )
        }
    }
}
