/*
 * Turns a two-argument confirm callback into a no-argument action. Each time it runs, it passes
 * the dialog's activate flag and the password state's current value to the callback.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.MutableState
import com.raldelix.miclaro.presentation.viewmodels.BiometricDialogState

internal class BiometricConfirmAction2(
	private val passwordDelegate: MutableState<String>,
	private val biometricDialogState: BiometricDialogState,
	private val onConfirm: (Boolean, String) -> Unit
) : () -> Unit {
	override fun invoke() = onConfirm.invoke(
		biometricDialogState.activate,
		passwordDelegate.value
	)
}
