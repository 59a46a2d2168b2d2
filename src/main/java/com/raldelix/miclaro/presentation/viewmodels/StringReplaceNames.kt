package com.raldelix.miclaro.presentation.viewmodels

/**
 * kotlin.text's String.replace(oldValue, newValue) (every occurrence, case-sensitive) under the
 * shrunk build's name that the lowered pieces of this package call (ObserveAttemptsCoroutine: the
 * counter message with its old count replaced by the new one).
 */
internal fun String.l0(oldValue: String, newValue: String): String = replace(oldValue, newValue)
