package com.raldelix.miclaro.presentation.viewmodels

/**
 * Asks the screen to show an error dialog with [message], the text of the failed load; a null
 * message leaves the screen's generic error text.
 */
data class ShowErrorWithMessage(val message: String?) : DialogEvent()
