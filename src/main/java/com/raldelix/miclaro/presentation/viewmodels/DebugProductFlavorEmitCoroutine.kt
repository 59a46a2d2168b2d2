/*
 * Emits a simple alert side effect on the help view model's flow, titled with a localized debug
 * string and showing the fixed flavor text in upper case.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.R
import java.util.Locale

/**
 * The factory below wraps this in a CoroutineScope lambda so callers can pass it straight to
 * launch.
 */
suspend fun handleDebugProductFlavorIcon(viewModel: HelpViewModel) {
    viewModel.sideEffectsFlow.emit(
        HelpEffect.SimpleAlert(
            viewModel.stringResourceHelper.getString(R.string.debug_query_product_flavor),
            "google".uppercase(Locale.getDefault())
        )
    )
}

/** The coroutine body that shows the product flavor alert for viewModel. */
fun DebugProductFlavorEmitCoroutine(viewModel: HelpViewModel): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { handleDebugProductFlavorIcon(viewModel) }
