package com.raldelix.miclaro.presentation.viewmodels

/**
 * Asks the screen to show the dialog that sends the user to complete their basic customer
 * information before an option that needs it.
 */
object ShowCustomerInfoDialog : DialogEvent() {
    override fun toString() = "ShowCustomerInfoDialog"
}
