package com.raldelix.designsystem.composables.row

// Forwards the click to onItemClicked
class ItemClickInvoker(private val onItemClicked: () -> Unit) : (() -> Unit) {
    /**
     * Calls the lambda captured at construction and returns its result.
     */
    override fun invoke() = onItemClicked()
}
