package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Carga desde CMS las opciones de validación disponibles
 * para el dispositivo seguro.
 * Actualiza el estado reactivo con la cabecera y los textos
 * de las opciones de validación.
 */
private suspend fun CmsContentViewModel
    .loadSecuredDeviceValidationTextsCoroutine() {

    // The CMS lookup runs on the IO dispatcher.
    val cmsItemsMap = withContext(Dispatchers.IO) {
        LoadSecuredDeviceValidationTextsBlock()
    }

    // Missing keys give null, so either entry in optionsList may be null.
    val headerText =
        cmsItemsMap[SecuredDeviceCmsKeys.SIF_TYPE_VALIDATION_HEADER_TEXT]

    val optionsList =
        listOf(
            cmsItemsMap[SecuredDeviceCmsKeys.SIM_CARD_VALIDATION_OPTION_TEXT],
            cmsItemsMap[SecuredDeviceCmsKeys.INVOICE_VALIDATION_OPTION_TEXT]
        )

    // Replaces the whole state rather than copying it, so unset fields take OptionsListState
    // defaults. The list always holds two entries: SIM card first, invoice second.
    val newState = OptionsListState(
        headerText = headerText,
        optionsList = optionsList,
        isInitialLoading = false
    )

    this.mutableUiState.update {
        newState
    }
}

/** The view model's init passes its repository, which the loader reads from the view model itself. */
internal suspend fun CmsContentViewModel.loadSecuredDeviceValidationTextsCoroutine(
    @Suppress("UNUSED_PARAMETER") cmsRepository: com.raldelix.miclaro.data.repositories.RepositoryContract
) = loadSecuredDeviceValidationTextsCoroutine()
