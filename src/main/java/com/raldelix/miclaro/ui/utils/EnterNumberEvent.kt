package com.raldelix.miclaro.ui.utils

/**
 * number is nullable, so the event can carry an empty entry along with its index.
 */
data class OnEnterNumber(
    val number: Int?,
    val index: Int
) : FormEvent
    , com.raldelix.miclaro.presentation.viewmodels.OtpAction
{
    /** The event as the OTP fields send it: the field's index first, then its digit (null clears it). */
    constructor(index: Int, number: Int?) : this(number, index)
}

/** The name under which the OTP screens and view models send and match [OnEnterNumber]. */
typealias EnterNumberEvent = OnEnterNumber
