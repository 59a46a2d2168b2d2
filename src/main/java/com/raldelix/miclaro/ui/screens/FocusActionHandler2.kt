/*
 * Form event handler that moves focus for EnterNumberEvents with a non-null number. Every event is
 * then passed to viewModel.onAction.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.ui.focus.FocusRequester
import com.raldelix.miclaro.presentation.viewmodels.SimCardValidationViewModel
import com.raldelix.miclaro.ui.utils.EnterNumberEvent
import com.raldelix.miclaro.ui.utils.FormEvent
import kotlin.jvm.internal.Lambda

internal class FocusActionHandler2(
    private val focusRequesters: List<FocusRequester>,
    private val viewModel: SimCardValidationViewModel,
) : Lambda<Unit>(1), Function1<FormEvent, Unit> {

    override fun invoke(action: FormEvent) {
        if (action is EnterNumberEvent
            && action.number != null
        ) {
            val index = action.index
            // The index must lie inside focusRequesters. Otherwise List.get throws
            // IndexOutOfBoundsException, and onAction is not reached for that event.
            focusRequesters[index].requestFocus()
        }
        viewModel.onAction(action)
    }

}
