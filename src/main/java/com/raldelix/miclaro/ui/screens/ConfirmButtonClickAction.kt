package com.raldelix.miclaro.ui.screens

/** Remembered confirm-button handler of the image dialog: forwards each click to onConfirmButtonClick. */
internal class ConfirmButtonClickAction(
    private val onConfirmButtonClick: () -> Any?
) : () -> Any? {
    override fun invoke(): Any? = onConfirmButtonClick()
}
