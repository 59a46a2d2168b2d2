package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import com.raldelix.miclaro.ui.utils.TitleHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun SecuredDeviceViewModel.loadSecuredDeviceTexts() {

    // The texts fetch runs on the IO dispatcher, off the caller's thread.
    val textsMap = withContext(Dispatchers.IO){
        getSecuredDeviceUseCase.fetchSecuredTexts()
    }

    // A key missing from the map leaves that field null.
    uiStateFlow.update {
        it.copy(
            title = textsMap[SecuredDeviceCmsKeys.SECURITY_VALIDATION_TITLE_TEXT],
            subtitle = textsMap[SecuredDeviceCmsKeys.SECURE_DEVICE_CATEGORIES_SELECTION_TEXT],
            continueActionText = textsMap[SecuredDeviceCmsKeys.CONFIRM_YOUR_IDENTITY_TEXT]
        )
    }

    // A missing title turns into the literal text "null" through toString.
    TitleHolder.setTitleText(
        text = textsMap[SecuredDeviceCmsKeys.SECURITY_VALIDATION_TITLE_TEXT]
            .toString()
    )
}
