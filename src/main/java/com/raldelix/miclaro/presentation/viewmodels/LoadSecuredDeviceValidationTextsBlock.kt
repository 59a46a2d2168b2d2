/*
 * Fetches the three validation-option texts for a secured device by their CMS keys. It casts the
 * repository to CmsRepositoryImpl to call fetchCmsContents, and the internal capitalized function
 * exposes the private loader.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl

private suspend fun CmsContentViewModel.loadSecuredDeviceValidationTextsBlock() =
    (cmsRepository as CmsRepositoryImpl).fetchCmsContents(
        SecuredDeviceCmsKeys.SIF_TYPE_VALIDATION_HEADER_TEXT,
        SecuredDeviceCmsKeys.SIM_CARD_VALIDATION_OPTION_TEXT,
        SecuredDeviceCmsKeys.INVOICE_VALIDATION_OPTION_TEXT
    )

/** The name under which the validation texts loader calls this block. */
internal suspend fun CmsContentViewModel.LoadSecuredDeviceValidationTextsBlock() = loadSecuredDeviceValidationTextsBlock()
