/*
 * Adapts a MyProfileViewModel into the two-argument confirm callback. It forwards the activate
 * flag and the password to processBiometricStep unchanged.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel

internal class PasswordConfirmAction(
	private val viewModel: MyProfileViewModel
) : (Boolean, String) -> Unit {
	override fun invoke(activate: Boolean, password: String) {
		viewModel.processBiometricStep(activate, password)
	}
}
