/*
 * Acts as a keyboard action that reads the current password from the shared state and passes it,
 * with the biometric dialog's activate flag, to onConfirm.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.text.KeyboardActionScope
import com.raldelix.miclaro.presentation.viewmodels.BiometricDialogState
import kotlin.jvm.internal.Lambda

class BiometricConfirmAction(
    private val passwordDelegate: androidx.compose.runtime.MutableState<Any?>?,
    private val biometricDialogState: BiometricDialogState?,
    private val onConfirm: Function2<Boolean, String?, Any>
) : Lambda<Any>(1), Function1<KeyboardActionScope, Any> {
    override fun invoke(keyboardActions: KeyboardActionScope): Any {
        // Both fields must be non-null when the action fires, because !! throws otherwise; the
        // stored value itself may still be null.
        val value = passwordDelegate!!.value as String?
        onConfirm.invoke(biometricDialogState!!.getActivate(), value)
        return Unit
    }
}
