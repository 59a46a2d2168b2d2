package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.ui.utils.OnChangeFieldFocused
import com.raldelix.miclaro.ui.utils.OnEnterNumber
import com.raldelix.miclaro.ui.utils.OnKeyboardBack

/** A digit typed into (or, with null, cleared from) the field at [index]. */
fun OtpAction.Companion.OnDigitChanged(digit: Int?, index: Int): OtpAction = OnEnterNumber(digit, index)

/** The field at [index] got the focus. */
fun OtpAction.Companion.OnDigitFocused(index: Int): OtpAction = OnChangeFieldFocused(index)

/** Delete pressed on an empty field. */
val OtpAction.Companion.OnDelete: OtpAction get() = OnKeyboardBack.INSTANCE
