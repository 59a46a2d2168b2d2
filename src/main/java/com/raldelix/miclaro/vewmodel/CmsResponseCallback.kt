/*
 * Receives the CMS key-value map, hands it to the view model, then rebuilds its display state.
 */
package com.raldelix.miclaro.vewmodel

import com.raldelix.miclaro.asynctask.MapResultCallback
import com.raldelix.miclaro.networking.ApiResponse

class CmsResponseCallback(
    private val viewModel: CambiazoPrepaidViewModel
) : MapResultCallback {

    override fun onTaskCompletedSuccessfully(
        cmsResponses: Map<String, String>
    ) {
        // The cast throws ClassCastException unless the map is a HashMap.
        viewModel.setCmsResponses(
            cmsResponses as HashMap<String, String>
        )

        viewModel.buildUiState()
    }

    override fun onTaskCompletedWithError(httpResponse: ApiResponse) {
    }
}
