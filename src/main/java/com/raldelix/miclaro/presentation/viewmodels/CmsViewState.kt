package com.raldelix.miclaro.presentation.viewmodels

/**
 * The OTP screen's state under the name the navigation collector reads it by (service number and
 * error message at emit time).
 */
typealias CmsViewState = OtpScreenState

/** The service number, under the getter name the collector calls. */
fun OtpScreenState.getServiceNumber(): String = serviceNumber

/** The error message, under the getter name the collector calls. */
fun OtpScreenState.getErrorMessage(): String? = errorMessage
