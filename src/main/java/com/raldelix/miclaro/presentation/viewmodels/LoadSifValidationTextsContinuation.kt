/*
 * Fetches the SIF validation header, disclaimer and continue button texts through one
 * fetchCmsContents call.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl

/**
 * The cast throws ClassCastException unless cmsRepository is a CmsRepositoryImpl.
 */
private suspend fun SimCardViewModel.loadSifValidationTexts() =
    (cmsRepository as CmsRepositoryImpl).fetchCmsContents(
        SecuredDeviceCmsKeys.SIF_VALIDATION_HEADER_TEXT,
        SecuredDeviceCmsKeys.SIF_VALIDATION_DISCLAIMER_TEXT,
        SecuredDeviceCmsKeys.CONTINUE_BUTTON_TEXT
    )
