package com.raldelix.designsystem.composables.row

// Default no-op click action
object NoOpRowClickAction : (() -> Unit) {
    /**
     * Single shared instance, so every default use passes the same object.
     */
    override fun invoke() {
        // Default action does nothing
    }
}
