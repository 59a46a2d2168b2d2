/*
 * Emits a simple alert side effect on the help view model's flow, titled with a localized debug
 * string and showing the API domain constant.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.R
import com.raldelix.miclaro.networking.ApiEndpoints

/**
 * The factory below wraps this so it can be handed directly to launch.
 */
suspend fun handleDebugUrlIcon(viewModel: HelpViewModel) {
    viewModel.sideEffectsFlow.emit(
        HelpEffect.SimpleAlert(
            viewModel.stringResourceHelper.getString(R.string.debug_query_url_endpoint),
            ApiEndpoints.DOMAIN
        )
    )
}

/** The coroutine body that shows the endpoint URL alert for viewModel. */
fun DebugUrlEmitCoroutine(viewModel: HelpViewModel): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { handleDebugUrlIcon(viewModel) }
