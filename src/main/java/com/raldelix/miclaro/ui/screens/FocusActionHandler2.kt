package com.raldelix.miclaro.ui.screens

import androidx.compose.ui.focus.d0
import com.raldelix.miclaro.presentation.viewmodels.SimCardValidationViewModel
import com.raldelix.miclaro.ui.utils.EnterNumberEvent
import com.raldelix.miclaro.ui.utils.FormEvent
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.focus.e

internal class FocusActionHandler2(
    private val focusRequesters: List<d0>,
    private val viewModel: SimCardValidationViewModel,
) : Lambda<Unit>(1), Function1<FormEvent, Unit> {

    override fun invoke(action: FormEvent) {
        // Only number entries that hold a value move focus. focusRequesters needs an entry for
        // every index, otherwise this throws.
        if (action is EnterNumberEvent
            && action.number != null
        ) {
            val index = action.index
            focusRequesters[index].e()
        }
        // Every action reaches the view model, whether or not focus moved.
        viewModel.onAction(action)
    }

}
