/*
 * Loads the CMS texts for the service validation screen, including the two mobile service error
 * messages, by passing six keys to fetchCmsContents.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl

/**
 * The cast to CmsRepositoryImpl throws ClassCastException unless cmsRepository is that class,
 * since fetchCmsContents is called on it.
 */
suspend fun SmsTokenViewModel.loadValidateServiceTexts() =
    (cmsRepository as CmsRepositoryImpl).fetchCmsContents(
        arrayOf(
            SecuredDeviceCmsKeys.VALIDATE_VALIDATION_SUBHEADER_TEXT,
            SecuredDeviceCmsKeys.SERVICE_VALIDATION_DISCLAIMER_TEXT,
            SecuredDeviceCmsKeys.INPUT_FIELD_PLACEHOLDER_TEXT,
            SecuredDeviceCmsKeys.CONTINUE_BUTTON_TEXT,
            SecuredDeviceCmsKeys.MOBILE_INVALID_SERVICE_ERROR_TEXT,
            SecuredDeviceCmsKeys.MOBILE_UNQUALIFIED_SERVICE_ERROR_TEXT
        )
    )
