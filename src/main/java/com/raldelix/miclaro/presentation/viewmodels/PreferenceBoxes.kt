package com.raldelix.miclaro.presentation.viewmodels

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * Both actions default to null and the toggle to disabled, so they are optional.
 */
data class PreferenceBoxes(
    val iconUrl: String,
    val iconPlaceHolderId: Int,
    val title: String,
    val isVisible: Boolean,
    val boxAction: Function0<Unit>? = null,
    val isToggleEnabled: Boolean = false,
    val toggleAction: Function1<Any?, Unit>? = null
)
