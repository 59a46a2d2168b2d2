/*
 * Shows SmsCodeContent inside ComposeHelpers.invokeComposable, feeding it the OtpScreenState, the
 * focus requesters and three callbacks, all captured at construction.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import com.raldelix.miclaro.presentation.viewmodels.OtpScreenState
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers

class TokenInputComposable(
    private val state: OtpScreenState,
    private val focusRequesters: List<FocusRequester>,
    private val onAction: Function1<Any, Any>,
    private val onValidateToken: Function0<Any>,
    private val onRegenerateToken: Function0<Any>,
    private val changed: Int
) : Lambda<Any>(2), Function2<Composer, Int, Any> {
    override fun invoke(composer: Composer, index: Int): Any {
        ComposeHelpers.invokeComposable(composer) {
        // Each callback is wrapped in a new lambda that forwards its argument, if it has one, to
        // the stored function, so SmsCodeContent never receives the stored function objects
        // themselves.
        SmsCodeContent(state, focusRequesters, { onAction(it) }, { onValidateToken() }, { onRegenerateToken() })
        }
        return Unit
    }
}
