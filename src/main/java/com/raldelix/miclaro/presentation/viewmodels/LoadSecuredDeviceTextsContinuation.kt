/*
 * Fetches the secured device, saved-successfully header and finish button texts through one
 * fetchCmsContents call.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl

/**
 * The cast throws ClassCastException unless cmsRepository is a CmsRepositoryImpl.
 */
private suspend fun SecuredDeviceViewModel2.loadSecuredDeviceTexts() =
    (cmsRepository as CmsRepositoryImpl).fetchCmsContents(
        SecuredDeviceCmsKeys.SECURED_DEVICE_TEXT,
        SecuredDeviceCmsKeys.DEVICE_SAVED_SUCCESSFULLY_HEADER_TEXT,
        SecuredDeviceCmsKeys.FINISH_BUTTON_TEXT
    )
