/*
 * Receives the CMS texts for the other-apps sheet and passes their title and details to
 * performFullLogin. A failed request shows the fragment's request error instead. A key missing
 * from the map reaches performFullLogin as a null title or details.
 */
package com.raldelix.miclaro.fragments.login

import com.raldelix.miclaro.asynctask.MapResultCallback
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.networking.ApiResponse

class OtherAppsCmsCallback(
    private val fragment: FullLoginFragment
): MapResultCallback {

    override fun onTaskCompletedSuccessfully(cmsResponses: Map<String, String>) {
        val responses = cmsResponses as HashMap<String, String>
        fragment.performFullLogin(
            title = responses[CmsMessageInformation.OTHER_APPS_TITLE.value],
            details = responses[CmsMessageInformation.OTHER_APPS_DETAILS.value]
        )
    }

    override fun onTaskCompletedWithError(httpResponse: ApiResponse) {
        fragment.showRequestError()
    }
}
