/*
 * Moves focus for EnterNumberEvents that carry a number, then forwards every form event to the
 * view model, with the focus change first.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.ui.focus.FocusRequester
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel
import com.raldelix.miclaro.ui.utils.EnterNumberEvent
import com.raldelix.miclaro.ui.utils.FormEvent

class FocusActionHandler(
    private val focusRequesters: List<FocusRequester>,
    private val viewModel: SecuredDeviceTokenSmsViewModel
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        val action = event as FormEvent
        if (action is EnterNumberEvent) {
            if (action.number != null) {
                // action.index must lie within focusRequesters, or the lookup throws.
                focusRequesters[action.index].requestFocus()
            }
        }
        viewModel.onUiAction(action)
    }
}
