@file:Suppress("ClassName", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.compose.foundation.text

import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector of CoreTextField's input-session effect: while the field is writeable and focused it
 * starts an input session with the manager's current value and offset mapping; otherwise it ends
 * the session.
 */
class s0_2(
    private val state: LegacyTextFieldState,
    private val textInputService: TextInputService,
    private val manager: androidx.compose.foundation.text.selection.TextFieldSelectionManager,
    private val imeOptions: ImeOptions
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value && state.hasFocus) {
            startTextInputSession(
                textInputService, state, manager.value, imeOptions, manager.offsetMapping
            )
        } else {
            com.bumptech.glide.f_2.endTextInputSession(state)
        }
    }
}
