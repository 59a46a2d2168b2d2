/*
 * Fetches four secured-device screen texts by their CMS keys. It casts the view model's repository
 * to CmsRepositoryImpl and calls fetchCmsContents, and the internal capitalized function exposes
 * this private loader.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl

private suspend fun MarkDeviceAsSecuredViewModel.loadSecuredDeviceCmsTextsBlock() =
    (cmsRepository as CmsRepositoryImpl).fetchCmsContents(
        SecuredDeviceCmsKeys.SAVE_AS_SECURE_DISCLAIMER_TEXT,
        SecuredDeviceCmsKeys.SAVE_AS_SECURE_CONFIRMATION_DIALOG_HEADER_TEXT,
        SecuredDeviceCmsKeys.CONTINUE_WITHOUT_SAVE_BUTTON_TEXT,
        SecuredDeviceCmsKeys.SAVE_AS_SECURE_BUTTON_TEXT
    )

/** The name under which the secured device texts loader calls this block. */
internal suspend fun MarkDeviceAsSecuredViewModel.LoadSecuredDeviceCmsTextsBlock() = loadSecuredDeviceCmsTextsBlock()
