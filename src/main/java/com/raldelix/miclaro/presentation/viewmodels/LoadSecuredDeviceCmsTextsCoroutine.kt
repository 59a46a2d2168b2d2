package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Carga desde CMS los textos asociados al disclaimer, al diálogo de
 * confirmación y a los botones de la pantalla de dispositivo seguro.
 * Actualiza el estado reactivo correspondiente con los recursos obtenidos.
 */
private suspend fun MarkDeviceAsSecuredViewModel
    .loadSecuredDeviceCmsTextsCoroutine() {

    // The CMS block runs on the IO dispatcher; the state update below runs back on the caller's
    // context.
    val cmsItemsMap = withContext(Dispatchers.IO) {
        LoadSecuredDeviceCmsTextsBlock()
    }

    // A missing key gives null. A value that is not a String throws ClassCastException.
    val secureDeviceButtonText =
        cmsItemsMap[SecuredDeviceCmsKeys.SAVE_AS_SECURE_BUTTON_TEXT]

    val continueWithoutSaveButtonText =
        cmsItemsMap[SecuredDeviceCmsKeys.CONTINUE_WITHOUT_SAVE_BUTTON_TEXT]

    val disclaimerMessage =
        cmsItemsMap[SecuredDeviceCmsKeys.SAVE_AS_SECURE_DISCLAIMER_TEXT]

    val confirmationDialogHeaderText =
        cmsItemsMap[SecuredDeviceCmsKeys.SAVE_AS_SECURE_CONFIRMATION_DIALOG_HEADER_TEXT]

    mutableUiState.update {
        // Only the four text fields change; the rest of the state is kept.
        it.copy(
            headerMessage = confirmationDialogHeaderText,
            disclaimerMessage = disclaimerMessage,
            saveAsSecureButtonText = secureDeviceButtonText,
            continueWithoutSaveButtonText = continueWithoutSaveButtonText
        )
    }
}

/** The view model's init passes its repository, which the loader reads from the view model itself. */
internal suspend fun MarkDeviceAsSecuredViewModel.loadSecuredDeviceCmsTextsCoroutine(
    @Suppress("UNUSED_PARAMETER") cmsRepository: com.raldelix.miclaro.data.repositories.RepositoryContract
) = loadSecuredDeviceCmsTextsCoroutine()
