package com.raldelix.miclaro.presentation.viewmodels

import m5.a_2
import m5.c_2

/**
 * Both actions default to null and the toggle to disabled, so they are optional.
 */
data class PreferenceBoxes(
    val iconUrl: String,
    val iconPlaceHolderId: Int,
    val title: String,
    val isVisible: Boolean,
    val boxAction: a_2? = null,
    val isToggleEnabled: Boolean = false,
    val toggleAction: c_2? = null
)
