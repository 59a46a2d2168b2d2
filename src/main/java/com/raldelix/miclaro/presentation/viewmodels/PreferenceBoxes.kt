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
) {
    /**
     * A preferences row as the profile view model builds it: icon [url] with [drawableRes] as
     * placeholder, a row action ([onNavEvent]) and a toggle action ([onToggleEvent]) that receives
     * the row itself. [isEnable] is false where the row can't be used on this device (biometrics
     * without enrolment), and such a row is not shown.
     */
    constructor(
        url: String,
        drawableRes: Int,
        title: String,
        isToggleEnabled: Boolean,
        isEnable: Boolean = true,
        onNavEvent: (() -> Unit)? = null,
        onToggleEvent: ((PreferenceBoxes) -> Unit)? = null
    ) : this(
        iconUrl = url,
        iconPlaceHolderId = drawableRes,
        title = title,
        isVisible = isEnable,
        boxAction = onNavEvent as Function0<Unit>?,
        isToggleEnabled = isToggleEnabled,
        toggleAction = onToggleEvent?.let { action -> { box: Any? -> action(box as PreferenceBoxes) } } as Function1<Any?, Unit>?
    )
}

/** The profile view model's name for a preferences row. */
typealias PreferenceBox = PreferenceBoxes

