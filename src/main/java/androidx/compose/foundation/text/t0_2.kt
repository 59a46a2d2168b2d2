/*
 * Runs a text input session for a legacy text field as a suspend block. It collects the flow that
 * snapshotFlowOf builds from r0_2 over writeable, and hands each emission to s0_2, which holds the
 * state, input service, selection manager and IME options.
 */
@file:Suppress("ClassName", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.compose.foundation.text

import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.CoroutineScope

class t0_2(
    private val state: LegacyTextFieldState,
    private val writeable: androidx.compose.runtime.State<Any?>,
    private val textInputService: TextInputService,
    private val manager: androidx.compose.foundation.text.selection.TextFieldSelectionManager,
    private val imeOptions: ImeOptions
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // collect keeps suspending while the flow runs, so endTextInputSession is reached only
            // after collection stops.
            com.bumptech.glide.f_2.snapshotFlowOf(r0_2(writeable)).collect(
                s0_2(state, textInputService, manager, imeOptions)
            )
        } finally {
            // Runs whether collection ends normally, fails or is cancelled.
            com.bumptech.glide.f_2.endTextInputSession(state)
        }
    }
}
