/*
 * Stores the arguments for AppUtilities.SubscriptionDetails and repeats that call each time it is
 * invoked with a composer, using the stored modifier, focus requesters, state and callbacks.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.presentation.viewmodels.OtpUiState
import com.raldelix.miclaro.ui.composables.MiClaroLowered as AppUtilities
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.focus.FocusRequester

internal class FormContent(
    private val modifier: androidx.compose.ui.Modifier,
    private val focusRequesters: List<FocusRequester>,
    private val state: OtpUiState,
    private val onAction: (Any?) -> Any?,
    private val onValidateSimCard: () -> Any?,
    private val changed: Int,
    private val defaults: Int,
) : Lambda<Any?>(2),
    (Composer?, Int) -> Any? {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ): Any? {
        // The stored changed value, not the changed parameter of invoke, is ORed with 1 and then
        // passed through g3_2.a, so the low bit is always set; defaults is forwarded unchanged.
        AppUtilities.SubscriptionDetails(
            modifier,
            focusRequesters,
            state,
            onAction,
            onValidateSimCard,
            composer,
            g3_2.a(this.changed or 1),
            defaults
        )
        return Unit
    }
}
