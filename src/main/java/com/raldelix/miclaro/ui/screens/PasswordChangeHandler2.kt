/*
 * Writes each received string into the captured MutableState, replacing its previous value, so
 * readers of that state see the latest input.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class PasswordChangeHandler2(
    private val passwordState: MutableState<Any?>
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        passwordState.value = it
    }
}
