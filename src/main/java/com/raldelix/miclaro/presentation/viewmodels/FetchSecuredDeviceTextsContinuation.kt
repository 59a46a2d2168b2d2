/*
 * Fetches the three secured-device CMS texts through the repository and returns the result of
 * fetchCmsContents.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl

/**
 * The cast throws ClassCastException unless the repository is a CmsRepositoryImpl.
 */
internal suspend fun SecuredDeviceViewModel.fetchSecuredDeviceTexts() =
    (cmsRepository as CmsRepositoryImpl).fetchCmsContents(
        SecuredDeviceCmsKeys.CONFIRM_YOUR_IDENTITY_TEXT,
        SecuredDeviceCmsKeys.SECURITY_VALIDATION_TITLE_TEXT,
        SecuredDeviceCmsKeys.SECURE_DEVICE_CATEGORIES_SELECTION_TEXT
    )
