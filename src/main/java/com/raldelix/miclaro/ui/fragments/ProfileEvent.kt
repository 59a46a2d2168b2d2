package com.raldelix.miclaro.ui.fragments

/** The profile screen's requests that the fragment answers with a permission check or a prompt. */
enum class ProfileEvent {
    TAKE_PHOTO,
    PICK_PHOTO,
    ENABLE_BIOMETRIC
}
