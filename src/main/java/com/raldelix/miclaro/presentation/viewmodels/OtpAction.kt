package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.ui.utils.FormEvent

/**
 * What the OTP digit fields report to their view model: the form events OnEnterNumber (a digit
 * typed or cleared), OnChangeFieldFocused (a field focused) and OnKeyboardBack (delete on an
 * empty field), under the names that the SMS code screen uses (OtpActions.kt builds them).
 */
interface OtpAction : FormEvent {
    companion object
}
