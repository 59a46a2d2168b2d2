package com.raldelix.miclaro.ui.fragments

/** The account editor that the profile screen opens again after a change did not complete. */
enum class EditorTypeClr {
    CHANGING_EMAIL,
    CHANGING_PASSWORD
}
