/*
 * Adapts a ProfileViewModel into a no-argument action that calls refreshDevices on each
 * invocation.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.ProfileViewModel

internal class ViewModelRefreshAction(
	private val viewModel: ProfileViewModel
) : () -> Unit {
	override fun invoke() {
		viewModel.refreshDevices()
	}
}
