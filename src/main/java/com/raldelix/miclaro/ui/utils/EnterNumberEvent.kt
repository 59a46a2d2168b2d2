package com.raldelix.miclaro.ui.utils

/**
 * number is nullable, so the event can carry an empty entry along with its index.
 */
data class OnEnterNumber(
    val number: Int?,
    val index: Int
) : FormEvent
