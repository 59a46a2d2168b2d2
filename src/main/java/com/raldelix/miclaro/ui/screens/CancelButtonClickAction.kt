package com.raldelix.miclaro.ui.screens

/** Remembered cancel-button handler of the image dialog: forwards each click to onCancelButtonClick. */
internal class CancelButtonClickAction(
    private val onCancelButtonClick: () -> Any?
) : () -> Any? {
    override fun invoke(): Any? = onCancelButtonClick()
}
