/*
 * Turns a request-consuming callback into a no-argument button action. The action takes its
 * request from the current transaction header state.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.State
import com.raldelix.miclaro.presentation.viewmodels.TransactionHeaderState
import requests.SecuredDeviceLogRequest

class ContinueButtonAction(
	private val stateDelegate: State<TransactionHeaderState>,
	private val onContinueButtonPressed: (SecuredDeviceLogRequest) -> Unit
) : () -> Unit {
	override fun invoke() {
		// The request is read at click time. When it is null nothing happens, so the callback
		// never receives null.
		val securedDeviceLogRequest = stateDelegate.value.securedDeviceLogRequest
		if (securedDeviceLogRequest != null) onContinueButtonPressed.invoke(securedDeviceLogRequest)
	}
}
