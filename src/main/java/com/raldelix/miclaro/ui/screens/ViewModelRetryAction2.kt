/*
 * Adapts a MyProfileViewModel into a no-argument action that calls clearPasswordError on each
 * invocation.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel

internal class ViewModelRetryAction2(
	private val viewModel: MyProfileViewModel
) : () -> Unit {
	override fun invoke() {
		viewModel.clearPasswordError()
	}
}
