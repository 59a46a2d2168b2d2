package com.raldelix.designsystem.composables.row

// Default lambda for the row click action
object NoOpItemClickAction : (() -> Unit) {
    /**
     * Single shared instance, so every default use passes the same object.
     */
    override fun invoke() {
        // No-op: does nothing when default lambda is used
    }
}
