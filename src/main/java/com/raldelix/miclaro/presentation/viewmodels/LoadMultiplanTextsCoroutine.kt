/*
 * Loads the CMS texts for the multiplan validation screen by passing four keys to fetchCmsContents
 * and returning its result.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl

/**
 * Requires cmsRepository to be a CmsRepositoryImpl, because fetchCmsContents is called on that
 * class; any other implementation makes the cast throw ClassCastException.
 */
suspend fun InvoiceValidationViewModel.loadMultiplanTexts() =
    (cmsRepository as CmsRepositoryImpl).fetchCmsContents(
        arrayOf(
            SecuredDeviceCmsKeys.MULTIPLAN_VALIDATION_HEADER_TEXT,
            SecuredDeviceCmsKeys.MULTIPLAN_VALIDATION_DISCLAIMER_TEXT,
            SecuredDeviceCmsKeys.MULTIPLAN_VALIDATION_DIALOG_HEADER_TEXT,
            SecuredDeviceCmsKeys.CONTINUE_BUTTON_TEXT
        )
    )
