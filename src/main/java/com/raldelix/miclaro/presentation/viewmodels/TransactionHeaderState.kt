/*
 * Immutable transaction-header screen state, with button text, an initial-loading flag and an
 * optional secured-device log request; its toString labels it UiState rather than by the class
 * name.
 */
package com.raldelix.miclaro.presentation.viewmodels

import requests.SecuredDeviceLogRequest

data class TransactionHeaderState(
    val transactionHeaderMessage: String?,
    val continueButtonText: String?,
    val isInitialLoading: Boolean,
    val securedDeviceLogRequest: SecuredDeviceLogRequest?
) {
    override fun toString(): String =
        "UiState(transactionHeaderMessage=$transactionHeaderMessage, continueButtonText=$continueButtonText, " +
            "isInitialLoading=$isInitialLoading, securedDeviceLogRequest=$securedDeviceLogRequest)"
}
