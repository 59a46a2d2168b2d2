package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import com.raldelix.miclaro.ui.utils.TitleHolder
import com.raldelix.miclaro.data.repositories.RepositoryContract
import com.raldelix.miclaro.data.repositories.fetchCmsContents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun SecuredDeviceServiceTypesViewModel.loadSecuredDeviceTexts() {

    // The texts fetch runs on the IO dispatcher, off the caller's thread.
    val textsMap = withContext(Dispatchers.IO){
        getSecuredDeviceUseCase.fetchSecuredTexts()
    }

    // A key missing from the map leaves that field null.
    uiStateFlow.update {
        it.copy(
            headerTitle = textsMap[SecuredDeviceCmsKeys.SECURITY_VALIDATION_TITLE_TEXT],
            selectValidationTypeText = textsMap[SecuredDeviceCmsKeys.SECURE_DEVICE_CATEGORIES_SELECTION_TEXT],
            confirmYourIdentity = textsMap[SecuredDeviceCmsKeys.CONFIRM_YOUR_IDENTITY_TEXT]
        )
    }

    // A missing title leaves the screen title empty.
    TitleHolder.setTitleText(
        text = textsMap[SecuredDeviceCmsKeys.SECURITY_VALIDATION_TITLE_TEXT]
            ?.toString().orEmpty()
    )
}

/** The service types screen's texts come from its CMS repository. */
private val SecuredDeviceServiceTypesViewModel.getSecuredDeviceUseCase: RepositoryContract
    get() = cmsRepository

/** The header, the selection prompt and the confirm text of the service types screen, in one CMS call. */
private suspend fun RepositoryContract.fetchSecuredTexts() =
    fetchCmsContents(
        SecuredDeviceCmsKeys.SECURITY_VALIDATION_TITLE_TEXT,
        SecuredDeviceCmsKeys.SECURE_DEVICE_CATEGORIES_SELECTION_TEXT,
        SecuredDeviceCmsKeys.CONFIRM_YOUR_IDENTITY_TEXT
    )

/** The texts load as the service types view model starts it: a job bound to that view model. */
internal class SecuredDeviceTextsLoadJob(private val viewModel: SecuredDeviceServiceTypesViewModel) {
    suspend operator fun invoke() = viewModel.loadSecuredDeviceTexts()
}
