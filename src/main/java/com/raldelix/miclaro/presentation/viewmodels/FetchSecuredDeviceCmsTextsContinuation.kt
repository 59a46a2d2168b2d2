/*
 * Builds a fixed list of eleven secured-device CMS keys and fetches their texts in one call,
 * returning a map from key to text. ApplyValidationTextsContinuation reads exactly these keys, so
 * a new text has to be added to both.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl
import cms.CmsKey

class FetchSecuredDeviceCmsTextsContinuation(private val viewModel: SecuredDeviceTokenSmsViewModel) {
    suspend operator fun invoke(): Map<CmsKey, String> {
        val keys = arrayOf<CmsKey>(
            SecuredDeviceCmsKeys.VALIDATE_VALIDATION_SUBHEADER_TEXT,
            SecuredDeviceCmsKeys.CONTINUE_BUTTON_TEXT,
            SecuredDeviceCmsKeys.MOBILE_SERVICE_VALIDATION_DISCLAIMER_TEXT,
            SecuredDeviceCmsKeys.RESEND_CODE_TEXT,
            SecuredDeviceCmsKeys.COUNTDOWN_INFORMATIVE_TEXT,
            SecuredDeviceCmsKeys.ATTEMPTS_EXHAUSTED_TEXT,
            SecuredDeviceCmsKeys.ATTEMPTS_ALLOWED_REACHED_TEXT,
            SecuredDeviceCmsKeys.SEND_NEW_CODE_BUTTON_TEXT,
            SecuredDeviceCmsKeys.CANCEL_BUTTON_TEXT,
            SecuredDeviceCmsKeys.ATTEMPTS_EXPIRED_TEXT,
            SecuredDeviceCmsKeys.CODE_EXPIRED_MESSAGE_TEXT
        )
        // The cast requires the view model's repository to be a CmsRepositoryImpl, because
        // fetchCmsContents is used on that type. Any other implementation makes this line throw
        // ClassCastException.
        return (viewModel.cmsRepository as CmsRepositoryImpl).fetchCmsContents(keys)
    }
}
