/*
 * Holds the arguments of one OtpTextField call so that the call can be replayed later. Invoking it
 * with a Composer repeats that call with the stored values and default mask.
 */
package com.raldelix.designsystem.composables.otp

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.Modifier
import com.raldelix.designsystem.composables.DesignSystemLowered as LazyFactory

/**
 * Restart block that composes the OTP text field again with updated change flags.
 */
class OtpFieldUpdateScope(
    private val number: Int?,
    private val focusRequester: FocusRequester,
    private val onFocusChanged: (Boolean) -> Unit,
    private val onNumberChanged: (Int?) -> Unit,
    private val onKeyboardBack: () -> Unit,
    private val modifier: Modifier,
    private val isError: Boolean,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // The p2 argument is ignored. The stored change flags are forwarded with their lowest bit
        // forced on and passed through g3_2.a, so every replay uses the same flags.
        LazyFactory.OtpTextField(
            number,
            focusRequester,
            onFocusChanged,
            onNumberChanged,
            onKeyboardBack,
            modifier,
            isError,
            p1,
            g3_2.a(changed or 1),
            default
        )
    }
}
