package com.raldelix.miclaro.utilities

/** Fails the composition when a node is emitted without an applier (Compose's invalidApplier). */
fun throwMissingApplier() {
    com.bumptech.glide.ComposeHelpers.invalidApplier()
}
