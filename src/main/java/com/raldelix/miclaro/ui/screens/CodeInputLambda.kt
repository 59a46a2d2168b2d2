package com.raldelix.miclaro.ui.screens

import androidx.compose.ui.focus.FocusRequester
import com.raldelix.miclaro.presentation.viewmodels.SimCardValidationViewModel
import com.raldelix.miclaro.ui.utils.EnterNumberEvent
import com.raldelix.miclaro.ui.utils.FormEvent

/**
 * The SIM-card code fields' action handler: an entered digit moves focus to its field's requester,
 * then every form event goes to the view model.
 */
class CodeInputLambda(
    private val focusRequesters: List<FocusRequester>,
    private val viewModel: SimCardValidationViewModel
) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        val action = event as FormEvent
        if (action is EnterNumberEvent && action.number != null) {
            focusRequesters.getOrNull(action.index)?.requestFocus()
        }
        viewModel.onAction(action)
        return Unit
    }
}
